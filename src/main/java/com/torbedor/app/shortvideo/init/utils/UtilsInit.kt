/*
 * Runs the app's utility setup when the initializer calls onInit, filling APPUtil's build values,
 * binding ContextUtils and PATH, routing LOG output to APMLogger, registering lifecycle tracking
 * and configuring a WebView cache. The steps are ordered so later ones can read what earlier ones
 * set, such as APPUtil.IS_DEBUG for the cache. It also offers a logging helper and a process-name
 * lookup.
 */
package com.torbedor.app.shortvideo.init.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log

import com.torbedor.app.host.api.host
import com.torbedor.app.shortvideo.init.Initializer
import com.torbedor.base.APMLogger
import com.torbedor.utils.APPUtil
import com.torbedor.utils.AppLifecycleManager
import com.torbedor.utils.ContextUtils
import com.torbedor.utils.HandlerUtil
import com.torbedor.utils.LOG
import com.torbedor.utils.PATH

import java.io.File

import ren.yale.android.cachewebviewlib.CacheType
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig

import td.g
import td.h

object UtilsInit : Initializer() {
    // Unregisters itself once the first activity has been created
    @JvmField
    var pageInit: Application.ActivityLifecycleCallbacks? = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Reaches the app through ContextUtils, so ContextUtils.init must already have run;
            // onInit calls it before registering this callback.
            ContextUtils.getContext().unregisterActivityLifecycleCallbacks(this)
            // Cleared so that later reads of the field see null after the first activity.
            pageInit = null
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun onInit(app: Application) {
        // Runs first because initWebCache reads APPUtil.IS_DEBUG.
        initBuildConfig()
        HandlerUtil.setCurrentHandler(Handler(Looper.getMainLooper()))
        ContextUtils.init(app)
        // Set before PATH.init() runs.
        PATH.FOLDER_NAME = "iReader"
        PATH.init()
        initLog()
        initAppLifecycle(app)
        initWebCache(app)
    }
    
    private fun initAppLifecycle(app: Application) {
        AppLifecycleManager.getInstance().init(app)
        // Also hands the one-shot pageInit callback to the application.
        app.registerActivityLifecycleCallbacks(pageInit)
    }

    private fun initBuildConfig() {
        val host = host()
        APPUtil.APPLICATION_ID = "com.torbedor.app.shortplay.quyingba"
        APPUtil.VERSION_CODE = 10156
        APPUtil.VERSION_NAME = "1.1.5.6"
        APPUtil.IS_DEBUG = false
        APPUtil.IS_DG_CONFIG = false
        APPUtil.IS_TOUFANG = false
        // The only value taken from the host at runtime; every other field is fixed here.
        APPUtil.CUSTOMER_ID = host.channelId
        APPUtil.INNER_VERSION_CODE="131015218"
    }

    private fun initLog() {
        LOG.init(false)
        // Every LOG message is forwarded with its tag and level to APMLogger.
        LOG.setLogMonitor { tag, msg, level -> APMLogger.log(tag, msg, level) }
    }

    private fun initWebCache(context: Context) {
        val builder = g.b(context)
        CacheExtensionConfig.k("html")
        val config =
            CacheExtensionConfig()
        config.j("html")
        // Both directories sit under the app's cache directory.
        builder.u(File(context.cacheDir, "webview_cache"))
            .A(File(context.cacheDir, "dynamic_webview_cache"))
            .v((100 * 1024 * 1024).toLong()).x(20).B(20).y(APPUtil.IS_DEBUG)
            .w(CacheType.FORCE).t(config)
        h.k().l(builder)
        LOG.D("CacheWebView", "init")
    }

    fun log(
        level: Int,
        tag: String,
        msg: String,
        e: Throwable? = null
    ) {
        // Only Log.ERROR goes to LOG.E. Every other level, including warnings, is logged as info
        // and the throwable is not passed on.
        if (level == Log.ERROR) {
            if (e == null) {
                LOG.E(tag, msg)
            } else {
                LOG.E(tag, msg, e)
            }
        } else {
            LOG.I(tag, msg)
        }
    }

    fun getCurrentProcessName(context: Context): String {
        // Any exception yields "", as does a process list without this pid.
        return runCatching {
            val pid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            (activityManager.runningAppProcesses ?: return "")
                .find { it.pid == pid }?.processName ?: ""
        }.getOrElse { "" }
    }
}
