package com.torbedor.app.shortvideo.event

/**
 * What the init_app event reports about this start.
 */
data class InitAppData(
    val startType: String,
    val startSource: String = "icon",
    val pushId: String? = null,
    val pressureMenuType: String? = null,
    val duanjuId: String? = null,
    val duanjuName: String? = null,
    val link: String? = null,
    val isFirstInstall: String? = null,
)
