/*
 * Declares an application-level service that callers find through the router by path, using the
 * companion's insOrNull. It exposes how and from where the app was started, a state flow for the
 * TouFang start flag with its setter, clipboard data with update, clear and consume calls, and a
 * mutable hasMainStarted flag.
 */
package com.torbedor.base.provider

import android.content.Context
import com.torbedor.base.bean.ClipboardData
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.insOrNull
import kotlinx.coroutines.flow.StateFlow

interface IApplicationProvider: IProvider {

    val appStartType: AppStartType

    val appStartSource: AppStartSource

    fun getPluginNameByAlias(alias: String): String

    val isHuaweiStoreChannel: Boolean

    val launcherActivity: Class<*>

    val isStartFromTouFangStateFlow: StateFlow<Boolean>

    fun setStartFromTouFang(isStart: Boolean)

    fun relaunch(context: Context)

    val clipboardData: ClipboardData?
    fun updateClipboardData(content: String)
    fun clearClipboardData()
    fun consumeClipboardData(context: Context, content: String)

    var hasMainStarted: Boolean

    companion object {

        /**
         * The companion's lookup passes this path together with the interface class.
         */
        const val PATH = "/main/main/Application"

        fun insOrNull() = insOrNull(IApplicationProvider::class, PATH)
    }
}
