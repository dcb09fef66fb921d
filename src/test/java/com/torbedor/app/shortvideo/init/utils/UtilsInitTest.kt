/*
 * Checks what UtilsInit sets up at app start: build values in APPUtil, the application context,
 * and the web-view cache folder, size and type. It also checks how log lines reach logcat and with
 * which levels, how the foreground state follows activities, how the one-time page callback
 * removes itself, and how the process name is looked up. newProcess runs before each test. The
 * lifecycle test builds the page callback by reflection from its generated class name and
 * registers it by hand.
 */
package com.torbedor.app.shortvideo.init.utils

import android.app.Application
import android.content.ContextWrapper
import android.util.Log
import com.torbedor.app.shortvideo.main.MainActivity
import com.torbedor.app.shortvideo.newProcess
import com.torbedor.utils.APPUtil
import com.torbedor.utils.AppLifecycleManager
import com.torbedor.utils.ContextUtils
import com.torbedor.utils.LOG
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ren.yale.android.cachewebviewlib.CacheType
import td.h
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsInitTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = newProcess()

    @Test
    fun startSetsBuildValuesContextAndWebCache() {
        assertEquals("com.torbedor.app.shortplay.quyingba", APPUtil.APPLICATION_ID)
        assertEquals(10156, APPUtil.VERSION_CODE)
        assertEquals("131015218", APPUtil.INNER_VERSION_CODE)
        assertEquals("803099", APPUtil.CUSTOMER_ID)
        assertSame(app, ContextUtils.getContext())

        val cache = h.k().settings
        assertEquals(File(app.cacheDir, "webview_cache"), cache.cacheDir)
        assertTrue(cache.cacheDir.isDirectory && cache.dynamicCacheDir.isDirectory)
        // 104,857,600 bytes is 100 × 1024 × 1024, a 100 MiB cache.
        assertEquals(104_857_600L, cache.cacheSize)
        assertEquals(CacheType.FORCE, cache.cacheType)
        assertFalse(cache.debug)
        assertTrue("html" in cache.extensionConfig.extensions)
    }

    @Test
    fun logsReachTheApmLoggerAndOnlyErrorIsLoggedAsError() {
        LOG.D("UtilsInitTest", "debug line")
        UtilsInit.log(Log.ERROR, "UtilsInitTest", "bad")
        // The throwable is left out of the message, so the line reads only "warned".
        UtilsInit.log(Log.WARN, "UtilsInitTest", "warned", RuntimeException("dropped"))

        val logs = ShadowLog.getLogsForTag("UtilsInitTest")
        // Only ERROR keeps its level; WARN comes out as INFO, and LOG.D still reaches logcat as
        // DEBUG.
        assertEquals(listOf(Log.DEBUG, Log.ERROR, Log.INFO), logs.map { it.type })
        assertEquals(listOf("debug line", "bad", "warned"), logs.map { it.msg })
    }

    @Test
    fun lifecycleIsTrackedAndPageInitUnregistersAfterTheFirstActivity() {
        // As in a new process: the callback that UtilsInit registers at start.
        val pageInit = Class.forName(UtilsInit::class.java.name + "\$pageInit\$1")
            .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as Application.ActivityLifecycleCallbacks
        UtilsInit.pageInit = pageInit
        app.registerActivityLifecycleCallbacks(pageInit)
        assertFalse(AppLifecycleManager.getInstance().isForeground)

        // setup() takes the first activity through create to resume, which makes pageInit clear
        // itself and unregister.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(UtilsInit.pageInit)
        // Reads Application's private callback list by reflection to show that pageInit was
        // removed.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        assertFalse(pageInit in (callbacks.get(app) as List<*>))
        assertTrue(AppLifecycleManager.getInstance().isForeground)
        // Pausing and stopping the only activity sends the app to the background.
        controller.pause().stop()
        assertFalse(AppLifecycleManager.getInstance().isForeground)
    }

    @Test
    fun processNameIsThisProcessOrEmpty() {
        assertEquals(app.applicationInfo.processName, UtilsInit.getCurrentProcessName(app))
        // A context whose system services are all null makes the lookup answer an empty string.
        val noService = object : ContextWrapper(app) {
            override fun getSystemService(name: String): Any? = null
        }
        assertEquals("", UtilsInit.getCurrentProcessName(noService))
    }
}
