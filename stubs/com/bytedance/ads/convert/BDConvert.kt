// Stand-in for the ad attribution SDK: it counts init and launch events, sends nothing.
package com.bytedance.ads.convert

import android.content.Context
import java.util.concurrent.atomic.AtomicInteger

object BDConvert {
    val initCount = AtomicInteger()
    val launchEventCount = AtomicInteger()

    fun init(context: Context) {
        initCount.incrementAndGet()
    }

    fun sendLaunchEvent(context: Context) {
        launchEventCount.incrementAndGet()
    }
}
