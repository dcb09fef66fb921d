package com.torbedor.app.host.api

import android.content.Context

/**
 * What the host app tells its plug-ins about itself.
 */
interface IHost {
    val applicationContext: Context
    val appName: String
    val appNameSample: String
    val channelId: String
    val DG: Int
    val isDebug: Boolean
    val versionCode: Int
    val innerVersion: Int
    val versionName: String

    fun updateUrlParams(params: MutableMap<String, String>)
}
