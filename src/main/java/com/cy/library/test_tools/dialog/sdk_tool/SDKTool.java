package com.cy.library.test_tools.dialog.sdk_tool;

/**
 * A named tool of an ad SDK, run when its row is clicked.
 */
public class SDKTool {

    public final String name;
    public final Runnable action;

    public SDKTool(String name, Runnable action) {
        this.name = name;
        this.action = action;
    }
}
