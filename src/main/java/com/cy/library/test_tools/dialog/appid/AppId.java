package com.cy.library.test_tools.dialog.appid;

/**
 * A test AppId (and key) of one ad SDK, used in place of the real one while enabled.
 */
public class AppId {

    public final String sourceName;
    public final String testId;
    public final String testKey;
    public boolean isEnable;

    public AppId(String sourceName, String testId, String testKey) {
        this.sourceName = sourceName;
        this.testId = testId;
        this.testKey = testKey;
    }
}
