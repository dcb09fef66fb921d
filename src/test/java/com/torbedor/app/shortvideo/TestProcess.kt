package com.torbedor.app.shortvideo

import android.os.Looper
import com.bytedance.ads.convert.BDConvert
import com.torbedor.app.account.api.account
import com.torbedor.app.analytics.SensorEventTracker
import com.torbedor.app.shortvideo.event.InitAppData
import com.torbedor.app.shortvideo.event.initAppReported
import com.torbedor.app.shortvideo.event.updateInitAppData
import com.torbedor.app.shortvideo.init.ad.BDConvertInit
import com.torbedor.app.shortvideo.shortcut.ShortCutManager
import com.torbedor.plugin.main.MainPlugin
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.register
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

/**
 * Robolectric starts a new application for each test but keeps the statics of the one before;
 * this puts back what a new process would have.
 */
fun newProcess() {
    // UtilsInit.pageInit cleared itself at an earlier test's first activity, so this test's start
    // registered null, which a real process never does.
    RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(null)
    initAppReported = false
    updateInitAppData { InitAppData("cold") }
    BDConvertInit.initialized = false
    BDConvert.initCount.set(0)
    BDConvert.launchEventCount.set(0)
    account().signOut()
    ShortCutManager.shortCutLabel = null
    ShortCutManager.tempPushId = null
    MainPlugin.calls.clear()
    SensorEventTracker.sent.clear()
}

/** The arguments of each call that the MAIN plug-in stand-in got for [method] of [api]. */
fun calls(api: KClass<*>, method: String): List<List<Any?>> =
    MainPlugin.calls.filter { it.api == api.java && it.method == method }.map { it.args }

/** Registers under [path] a plug-in provider that answers [answers] by method name, else null. */
fun <T : IProvider> answering(api: KClass<T>, path: String, vararg answers: Pair<String, Any?>) {
    val byName = answers.toMap()
    register(path, Proxy.newProxyInstance(api.java.classLoader, arrayOf(api.java)) { _, method, _ -> byName[method.name] } as IProvider)
}

/** Runs the main looper until [done] holds, for work that a coroutine hands to the main thread. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
