/*
 * Reads and writes boolean flags in the private preferences file "sp_helper_temp" through one
 * shared instance.
 */
package com.torbedor.utils.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.utils.ContextUtils;

public final class SPHelperTemp {

    private static final SPHelperTemp INSTANCE = new SPHelperTemp();

    public static SPHelperTemp getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the file up again on every call from the context held by ContextUtils, so that context
     * must be set before use.
     */
    private SharedPreferences sp() {
        return ContextUtils.getContext().getSharedPreferences("sp_helper_temp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
