/*
 * Counts the activities between onActivityStarted and onActivityStopped once init has registered
 * the callbacks. isForeground is true while that count is above zero. The other lifecycle
 * callbacks do nothing.
 */
package com.torbedor.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks how many of the app's activities are started, so callers can tell foreground from
 * background.
 */
public final class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();

    private int startedCount;

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        // Set to zero at init. Activities started before the callbacks are registered are not
        // counted.
        startedCount = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When the app switches between two activities, the next one starts before the previous
        // one stops. The count therefore stays above zero, and the app reads as foreground
        // throughout.
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
