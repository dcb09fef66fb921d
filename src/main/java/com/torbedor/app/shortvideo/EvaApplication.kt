package com.torbedor.app.shortvideo

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.host.api.setHost
import com.torbedor.app.shortvideo.init.utils.UtilsInit
import com.torbedor.app.shortvideo.provider.AdCfgProvider
import com.torbedor.app.shortvideo.provider.ApplicationProvider
import com.torbedor.app.shortvideo.provider.HostCfgProvider
import com.torbedor.app.shortvideo.provider.HostProviderObj
import com.torbedor.router.api.register

class EvaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        setHost(HostProviderObj)
        UtilsInit.onInit(this)
        register(ApplicationProvider())
        register(AdCfgProvider())
        register(HostCfgProvider())
        RePlugin.App.onCreate()
    }

    /**
     * Runs [block] at once on the main thread, else posts it to the main thread.
     */
    fun runOnUIThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post(block)
        }
    }

    companion object {
        lateinit var instance: EvaApplication

        /**
         * Set when the app restarts itself, so the next launch counts as cold.
         */
        @Volatile
        var coldLaunch = false
    }
}
