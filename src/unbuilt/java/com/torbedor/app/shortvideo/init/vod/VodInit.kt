/*
 * Starts VodSDK with the application, fixed identifier strings, a license path in assets, and the
 * host's channel id and version code as a string.
 */
package com.torbedor.app.shortvideo.init.vod

import android.app.Application

import com.torbedor.app.host.api.host
import com.torbedor.app.shortvideo.init.Initializer

object VodInit : Initializer() {

    override fun onInit(app: Application) {
        val host = host()

        VodSDK.init(
            app,
            "YOUR_VOD_APP_ID",
            "quyingba_app",
            host.channelId,
            host.versionCode.toString(),
            "china",
            "assets:///license2/YOUR_VOD_LICENSE_FILE.lic"
        )

    }

}
