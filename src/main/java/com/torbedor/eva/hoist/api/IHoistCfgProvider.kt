package com.torbedor.eva.hoist.api

import com.torbedor.router.api.IProvider

/**
 * Settings of this host app that the plug-ins read.
 */
interface IHoistCfgProvider : IProvider {
    val aliasAPPKey: String
    val mainPluginNames: List<String>
    val vipPath: String
    val welfarePath: String
}
