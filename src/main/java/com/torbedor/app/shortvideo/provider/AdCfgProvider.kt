/*
 * Routes ad configuration lookups to a nested singleton that implements every IAdCfgProvider
 * member.
 */
package com.torbedor.app.shortvideo.provider

import com.qihoo360.replugin.RePlugin
import com.torbedor.router.annotation.Module
import com.torbedor.router.annotation.Route
import com.torbedor.shortplay.ad.api.IAdCfgProvider

@Module("main")
@Route(path = "/plugin/plugin/ADCfgProvider")
class AdCfgProvider : IAdCfgProvider by AdCfgProviderImpl {
    object AdCfgProviderImpl : IAdCfgProvider {
        override val wxAppId: String
            get() = "YOUR_WX_APP_ID"
        override val pluginVersion: String
            get() = RePlugin.getPluginVersion("pluginwebdiff_main_quyingba_eva").toString()
    }
}
