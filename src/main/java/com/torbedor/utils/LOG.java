package com.torbedor.utils;

import android.util.Log;

/**
 * App log. Every line goes to the log monitor; it is also written to logcat in a debug build.
 */
public final class LOG {

    public interface LogMonitor {
        void onLog(String tag, String msg, int level);
    }

    private static boolean debug;
    private static LogMonitor monitor;

    private LOG() {
    }

    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static void setLogMonitor(LogMonitor logMonitor) {
        monitor = logMonitor;
    }

    public static void D(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void I(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void E(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void E(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(t));
    }

    public static void e(Throwable t) {
        // The stack trace's first line is already the throwable itself.
        log(Log.ERROR, "LOG", Log.getStackTraceString(t));
    }

    private static void log(int level, String tag, String msg) {
        if (debug) {
            Log.println(level, tag, msg);
        }
        LogMonitor current = monitor;
        if (current != null) {
            current.onLog(tag, msg, level);
        }
    }
}
