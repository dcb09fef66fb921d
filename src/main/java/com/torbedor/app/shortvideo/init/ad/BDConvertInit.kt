package com.torbedor.app.shortvideo.init.ad

import android.app.Application
import com.bytedance.ads.convert.BDConvert

/**
 * Starts the ad attribution SDK once.
 */
object BDConvertInit {
    @Volatile
    var initialized = false

    fun init(app: Application) {
        BDConvert.init(app)
        initialized = true
    }
}
