/*
 * Checks what the host answers to plug-ins. IApplicationProvider gives plug-in names, start type
 * and source, the clipboard word and relaunch. The host object gives name, channel, versions and
 * URL parameters, and the ad and hoist config providers are found by route. The provider is looked
 * up through insOrNull on each use, and newProcess resets statics before each test, including the
 * init data that start type and source follow.
 */
package com.torbedor.app.shortvideo.provider

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.torbedor.app.host.api.host
import com.torbedor.app.shortvideo.EvaApplication
import com.torbedor.app.shortvideo.event.updateInitAppData
import com.torbedor.app.shortvideo.main.MainActivity
import com.torbedor.app.shortvideo.newProcess
import com.torbedor.base.provider.AppStartSource
import com.torbedor.base.provider.AppStartType
import com.torbedor.base.provider.IApplicationProvider
import com.torbedor.eva.hoist.api.IHoistCfgProvider
import com.torbedor.router.api.insOrNull
import com.torbedor.shortplay.ad.api.IAdCfgProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HostServicesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val provider get() = IApplicationProvider.insOrNull()!!

    @Before
    fun setUp() = newProcess()

    @Test
    fun applicationProviderAnswersFromTheHost() {
        assertTrue(provider is ApplicationProvider)
        // The known aliases AD and MAIN map to plug-in package names; any other alias comes back
        // unchanged.
        assertEquals("pluginwebdiff_ad_quyingba_eva", provider.getPluginNameByAlias("AD"))
        assertEquals("pluginwebdiff_main_quyingba_eva", provider.getPluginNameByAlias("MAIN"))
        assertEquals("other", provider.getPluginNameByAlias("other"))
        assertEquals(MainActivity::class.java, provider.launcherActivity)
        assertFalse(provider.isHuaweiStoreChannel)

        // Start type and source follow the init data: "cold" and "push" map to COLD and PUSH,
        // while "warm" and "widget" map to HOT and ICON.
        updateInitAppData { it.copy(startType = "cold", startSource = "push") }
        assertEquals(AppStartType.COLD, provider.appStartType)
        assertEquals(AppStartSource.PUSH, provider.appStartSource)
        updateInitAppData { it.copy(startType = "warm", startSource = "widget") }
        assertEquals(AppStartType.HOT, provider.appStartType)
        assertEquals(AppStartSource.ICON, provider.appStartSource)

        provider.setStartFromTouFang(true)
        assertTrue(provider.isStartFromTouFangStateFlow.value)
    }

    @Test
    fun clipboardWordIsConsumedOnlyWhenItMatches() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // The clip holds "word" so that consuming it can be seen to clear it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "word"))
        provider.updateClipboardData("word")
        // An empty update is ignored: the stored word stays "word" and unconsumed.
        provider.updateClipboardData("")
        assertEquals("word", provider.clipboardData!!.content)
        assertFalse(provider.clipboardData!!.isConsumed)

        // A mismatching word leaves both the consumed flag and the clipboard as they were.
        provider.consumeClipboardData(app, "other")
        assertFalse(provider.clipboardData!!.isConsumed)
        assertEquals("word", clipboard.primaryClip!!.getItemAt(0).text)

        // A matching word marks the data consumed and overwrites the clip with empty text.
        provider.consumeClipboardData(app, "word")
        assertTrue(provider.clipboardData!!.isConsumed)
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text)

        val saved = app.getSharedPreferences(ApplicationProviderObj.KV_CONFIG_NAME, Context.MODE_PRIVATE)
        // clearClipboardData must also blank the last word saved in the config preferences.
        saved.edit().putString(ApplicationProviderObj.KEY_LAST_CLIPBOARD_WORD, "word").commit()
        provider.clearClipboardData()
        assertEquals("", saved.getString(ApplicationProviderObj.KEY_LAST_CLIPBOARD_WORD, null))
    }

    @Test
    fun relaunchRestartsTheLauncherTaskAfter300ms() {
        // Set to false first so that the relaunch can be seen to set it back to true.
        EvaApplication.coldLaunch = false
        provider.relaunch(app)
        assertTrue(EvaApplication.coldLaunch)
        // No activity has started yet, because the restart is posted on the main looper.
        assertNull(shadowOf(app).nextStartedActivity)

        // Advancing the main looper by 300 ms runs the posted restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // NEW_TASK together with CLEAR_TASK replaces the whole task with a fresh MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }

    @Test
    fun hostTellsItsNameChannelVersionsAndUrlParams() {
        assertEquals(HostProviderObj, host())
        assertEquals("短剧", host().appName)
        assertEquals("803099", host().channelId)
        assertEquals(10156, host().versionCode)
        assertEquals("1.1.5.6", host().versionName)

        // p2 is overwritten and keep survives; eight more keys are added, so the size comes to 10.
        val params = mutableMapOf("p2" to "old", "keep" to "kept")
        host().updateUrlParams(params)
        assertEquals("803099", params["p2"])
        assertEquals("10156", params["p25"])
        assertEquals("zy1fff56", params["p29"])
        assertEquals("kept", params["keep"])
        assertEquals(10, params.size)
    }

    @Test
    fun configProvidersAreFoundUnderTheirRoutes() {
        // Each config provider is found under its own route path.
        val ad = insOrNull(IAdCfgProvider::class, "/plugin/plugin/ADCfgProvider")!!
        assertEquals("YOUR_WX_APP_ID", ad.wxAppId)
        assertEquals("1", ad.pluginVersion)

        val hoist = insOrNull(IHoistCfgProvider::class, "/main/main/HoistCfgProvider")!!
        assertEquals("quyingba", hoist.aliasAPPKey)
        assertEquals(listOf("pluginwebdiff_main_quyingba_eva"), hoist.mainPluginNames)
        assertEquals("/paid-playlet/quyingba/vip.html", hoist.vipPath)
        assertEquals("/paid-playlet/quyingba/welfare.html", hoist.welfarePath)

        // Both an unknown route and a route that holds a provider of another type give null.
        assertNull(insOrNull(IAdCfgProvider::class, "/plugin/plugin/Unknown"))
        assertNull("a provider of another type", insOrNull(IAdCfgProvider::class, "/main/main/HoistCfgProvider"))
    }
}
