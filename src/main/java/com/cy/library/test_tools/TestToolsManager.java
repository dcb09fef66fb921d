package com.cy.library.test_tools;

import android.content.Context;

/**
 * Entry of the test tools. The library's caller sets the context that the dialogs inflate and
 * store their switches with.
 */
public class TestToolsManager {

    public static Context context;
}
