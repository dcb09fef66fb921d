/*
 * Tells whether a cold launch already happened today, using a timestamp kept in MMKV's default
 * store. Every intercept call overwrites it with the current time.
 */
package com.torbedor.app.shortvideo.init.umeng

import android.text.format.DateUtils

import com.tencent.mmkv.MMKV

class TodayInterceptor : Interceptor {

    @JvmField
    val KEY_LAST_COLD_LAUNCH = "last_cold_launch"

    private fun isTheSameDay(lastTime: Long): Boolean = DateUtils.isToday(lastTime)

    @Synchronized
    override fun intercept(): Boolean {
        val lastColdLaunch =
            MMKV.defaultMMKV().decodeLong(KEY_LAST_COLD_LAUNCH, 0L)
        // A stored 0 means no earlier launch, so the very first run returns false.
        val isSameDay = 0L != lastColdLaunch && isTheSameDay(lastColdLaunch)
        MMKV.defaultMMKV().encode(KEY_LAST_COLD_LAUNCH, System.currentTimeMillis())
        return isSameDay
    }

    override fun toString(): String {
        val lastColdLaunch =
            MMKV.defaultMMKV().decodeLong(KEY_LAST_COLD_LAUNCH, 0L)
        // Unlike intercept, this skips the 0 check and writes nothing.
        val isSameDay = isTheSameDay(lastColdLaunch)
        return "TodayInterceptor, lastColdLaunch = $lastColdLaunch , and isSameDay = $isSameDay"
    }
}
