/*
 * Holds the Application passed to init; getContext returns null until init has run.
 */
package com.torbedor.utils;

import android.app.Application;

public final class ContextUtils {

    private static Application application;

    private ContextUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getContext() {
        return application;
    }
}
