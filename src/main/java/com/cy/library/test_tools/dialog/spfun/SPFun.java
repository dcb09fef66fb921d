package com.cy.library.test_tools.dialog.spfun;

/**
 * A test function that is on while its switch, stored under key in SPFunDialog.SP_NAME, is on.
 */
public class SPFun {

    public final String key;
    public final String name;

    public SPFun(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
