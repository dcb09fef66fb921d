/*
 * Keeps a static string map. a(key) increments a counter and stores o_2.a() under key plus "Time",
 * while a(key, value) writes directly.
 */
package com.cmic.sso.sdk.stats;

import android.text.TextUtils;

import com.mobile.auth.l.o_2;

import java.util.HashMap;

public class a {

    public static class a_2<K, V> extends HashMap<K, V> {
        private a_2() {
        }
    }

    public static a_2<String, String> a = new a_2<>();

    // Increments the counter stored under the key and records the time of the update
    public static void a(String key) {
        try {
            String value = a.get(key);
            int count = 0;
            if (!TextUtils.isEmpty(value)) {
                // A missing or empty value counts as 0, so "2" becomes "3". A non-numeric value
                // throws, is printed, and leaves the map unchanged.
                count = Integer.parseInt(value);
            }
            count++;
            a.put(key, String.valueOf(count));
            a.put(key + "Time", o_2.a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void a(String key, String value) {
        a.put(key, value);
    }
}
