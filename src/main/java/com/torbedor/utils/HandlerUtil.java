/*
 * Holds one Handler, set by setCurrentHandler, and posts delayed runnables through it, so
 * setCurrentHandler must be called first.
 */
package com.torbedor.utils;

import android.os.Handler;

public final class HandlerUtil {

    private static Handler handler;

    private HandlerUtil() {
    }

    public static void setCurrentHandler(Handler currentHandler) {
        handler = currentHandler;
    }

    public static void postDelay(long delayMillis, Runnable runnable) {
        handler.postDelayed(runnable, delayMillis);
    }
}
