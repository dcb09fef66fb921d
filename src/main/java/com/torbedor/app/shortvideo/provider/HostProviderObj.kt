/*
 * Supplies host identity and version data, mostly as constants. The channel id is read lazily from
 * the installed APK and cached. updateUrlParams copies it, the version values and the platform app
 * id into request parameters.
 */
package com.torbedor.app.shortvideo.provider

import android.content.Context
import com.torbedor.app.host.api.IHost
import com.torbedor.app.shortvideo.EvaApplication
import com.torbedor.app.shortvideo.R
import com.torbedor.utils.APPUtil
import com.torbedor.utils.ContextUtils
import f6.c
import java.io.File

object HostProviderObj: IHost {
    override val applicationContext: Context
        get() = ContextUtils.getContext()?:throw Exception("检查是否执行 ContextUtils.init")

    override val appName: String
        get() = applicationContext.resources.getString(R.string.vest_app_name)

    override val appNameSample: String
        get() = appName

    override val channelId: String by lazy {
        // Computed once on first read. Any throwable, or a null result from c.a(...).a(), yields
        // "803099", and that value then stays for the life of the process.
        try {
            //  上下文环境初始化之前的获取可能会导致崩溃。
            c.a(File(EvaApplication.instance.applicationContext.applicationInfo.sourceDir)).a()
        } catch (t: Throwable) {
            null
        } ?: "803099"
    }

    override val DG: Int
        get() = 3

    override val isDebug: Boolean
        get() = false

    /**
     * Evaluated once at object init from DG, which is 3, so this stays false and getPlatformAppId
     * returns its non-sandbox id.
     */
    private val isSandbox = DG == 4

    fun isSandbox(): Boolean {
        return isSandbox
    }

    override val versionCode: Int
        get() = 10156

    override val innerVersion: Int
        get() = "131015218".toInt()

    override val versionName: String
        get() = "1.1.5.6"

    override fun updateUrlParams(params: MutableMap<String, String>) {
        // Values already under these keys in the caller's map are overwritten.
        params["pc"] = "10"
        params["p2"] = channelId
        params["p3"] = innerVersion.toString()
        params["p4"] = "501618"
        params["p24"] = "0"
        params["p25"] = APPUtil.VERSION_CODE.toString()
        params["p29"] = getPlatformAppId()
        params["p33"] = "com.torbedor.app.shortplay.quyingba"
        params["p37"] = "android"
    }
}
