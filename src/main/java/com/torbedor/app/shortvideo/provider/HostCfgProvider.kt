/*
 * Supplies fixed host configuration under a router path by delegating IHoistCfgProvider to a
 * nested singleton of constant values.
 */
package com.torbedor.app.shortvideo.provider

import com.torbedor.eva.hoist.api.IHoistCfgProvider
import com.torbedor.router.annotation.Module
import com.torbedor.router.annotation.Route

@Module("main")
@Route(path = "/main/main/HoistCfgProvider")
class HostCfgProvider : IHoistCfgProvider by HoistCfgProviderImpl {
    object HoistCfgProviderImpl : IHoistCfgProvider {
        override val aliasAPPKey: String
            get() = "quyingba"

        /**
         * The single entry is the same plugin name that the MAIN alias and AdCfgProvider's version
         * lookup use.
         */
        override val mainPluginNames: List<String>
            get() = listOf("pluginwebdiff_main_quyingba_eva")
        override val vipPath: String
            get() = "/paid-playlet/quyingba/vip.html"

        override val welfarePath: String
            get() = "/paid-playlet/quyingba/welfare.html"

    }
}
