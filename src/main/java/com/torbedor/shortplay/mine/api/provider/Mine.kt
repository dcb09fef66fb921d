package com.torbedor.shortplay.mine.api.provider

/**
 * The mine plug-in's provider; the plug-in registers it when it loads.
 */
fun mine(): IMine = IMine.insOrNull() ?: error("no provider under ${IMine.PATH}")
