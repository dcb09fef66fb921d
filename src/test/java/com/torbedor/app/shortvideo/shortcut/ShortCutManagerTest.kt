/*
 * Tests ShortCutManager by launching MainActivity under Robolectric with shortcut intents, then
 * checking which plug-in provider methods were called and with what arguments. The calls,
 * answering and waitFor helpers do the checking. Before each test, setUp runs newProcess. Most
 * intents come from the dynamic shortcuts that initShortCuts publishes, so the test sends the same
 * intent a launcher would send. Some timing is driven through the paused main looper, so delayed
 * work such as clearing the shortcut flag can be checked at exact times.
 */
package com.torbedor.app.shortvideo.shortcut

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.os.Looper
import com.torbedor.app.account.api.account
import com.torbedor.app.shortvideo.answering
import com.torbedor.app.shortvideo.calls
import com.torbedor.app.shortvideo.event.initAppData
import com.torbedor.app.shortvideo.main.MainActivity
import com.torbedor.app.shortvideo.newProcess
import com.torbedor.app.shortvideo.waitFor
import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.base.bean.ExternalVideoModel
import com.torbedor.eva.main.api.provider.IMainProvider
import com.torbedor.eva.main.api.provider.IMainTabProvider
import com.torbedor.eva.main.api.provider.IMainTabProvider.Tab
import com.torbedor.shortplay.feed.api.provider.IPlayerProvider
import com.torbedor.shortplay.mine.api.provider.IMine
import com.torbedor.shortplay.operation.api.IOperationCfgProvider
import com.torbedor.utils.db.SPHelperTemp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShortCutManagerTest {

    /**
     * A custom getter, so each access reads the current Robolectric application instead of one
     * captured when the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val shortcutManager get() = app.getSystemService(ShortcutManager::class.java)

    @Before
    fun setUp() = newProcess()

    /** The intent that the launcher sends for the published shortcut [id]. */
    private fun shortcutIntent(id: String): Intent {
        // Publishes the shortcuts first so the lookup below has something to find. single fails
        // the test if the id is missing or appears more than once.
        ShortCutManager.initShortCuts(app)
        // The !! fails the test if the published shortcut carries no intent.
        return shortcutManager.dynamicShortcuts.single { it.id == id }.intent!!
    }

    /**
     * setup() moves the activity through create, start and resume. The returned controller is
     * later used to deliver onNewIntent to the same activity.
     */
    private fun launch(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    @Test
    fun shortcutsArePublishedOnceAndRemovedInTeenagerMode() {
        // A plain launch with no shortcut action is enough to publish all four shortcuts, so
        // MainActivity startup builds them.
        launch(Intent(app, MainActivity::class.java))
        assertEquals(4, shortcutManager.dynamicShortcuts.size)

        // In teenager mode initShortCuts removes every dynamic shortcut and stores false under the
        // init key. The default of true makes a missing key fail the check.
        answering(IMainProvider::class, IMainProvider.PATH, "isInTeenagerMode" to true)
        ShortCutManager.initShortCuts(app)
        assertEquals(0, shortcutManager.dynamicShortcuts.size)
        assertFalse(SPHelperTemp.getInstance().getBoolean(ShortCutManager.SP_KEY_SHORTCUT_INIT, true))

        // Leaving teenager mode rebuilds all four because the stored flag is false. After the
        // manual removal, the next call publishes nothing because the flag was set again by this
        // build.
        answering(IMainProvider::class, IMainProvider.PATH, "isInTeenagerMode" to false)
        ShortCutManager.initShortCuts(app)
        assertEquals(4, shortcutManager.dynamicShortcuts.size)
        shortcutManager.removeAllDynamicShortcuts()
        ShortCutManager.initShortCuts(app)
        assertEquals("the stored flag stops a second build", 0, shortcutManager.dynamicShortcuts.size)
    }

    @Test
    fun continuePlayPlaysTheLatestCollectionAndGoesToTheFeed() {
        // Collection "play-7" at episode order 5 with 42000 of progress. Each value is expected to
        // reach goEpisodesPlay unchanged.
        val latest = ExternalVideoModel(CollectionInfo("play-7", 5), 42_000L)
        answering(IMine::class, IMine.PATH, "getLatestPlayedCollection" to latest)

        launch(shortcutIntent(ShortCutManager.SHORTCUT_ID_CONTINUE_PLAY))

        // The tab switches arrive after launch returns, so the test waits until both have been
        // recorded.
        waitFor { calls(IMainTabProvider::class, "setCurTabIndex").size == 2 }
        // Destructures the only recorded call's arguments: episode order, play id and the Bundle
        // of extras.
        val (order, playId, bundle) = calls(IPlayerProvider::class, "goEpisodesPlay").single()
        assertEquals(5, order)
        assertEquals("play-7", playId)
        assertEquals("shortcut", (bundle as Bundle).getString("from_scene"))
        assertEquals(42_000L, bundle.getLong("feed_now_video_progress"))
        // Order matters: Main is first switched to MainRecommend, then MainRecommend is switched
        // to MainRecommendFeed.
        assertEquals(
            listOf(listOf(Tab.MainRecommend.index, Tab.Main), listOf(Tab.MainRecommendFeed.index, Tab.MainRecommend)),
            calls(IMainTabProvider::class, "setCurTabIndex")
        )
        // The launched shortcut's name is recorded as the pressure menu type.
        assertEquals(ShortCutManager.SHORTCUT_NAME_CONTINUE_PLAY, initAppData.pressureMenuType)
    }

    @Test
    fun continuePlayWithoutHistoryGoesToTheStoreTab() {
        // Builds the intent from the action alone. No answer is set for getLatestPlayedCollection,
        // so there is no history to play.
        launch(Intent(ShortCutManager.SHORTCUT_ACTION_CONTINUE_PLAY).setClass(app, MainActivity::class.java))

        waitFor { calls(IMainTabProvider::class, "setCurTabIndex").isNotEmpty() }
        // Without history there is exactly one tab switch, to the store tab in Main, and no
        // episode is played.
        assertEquals(listOf(listOf(Tab.MainStore.index, Tab.Main)), calls(IMainTabProvider::class, "setCurTabIndex"))
        assertTrue(calls(IPlayerProvider::class, "goEpisodesPlay").isEmpty())
    }

    @Test
    fun freeCoinAndFeedbackOpenTheirPageAndFlagTheShortcutFor800ms() {
        // Unlike the other shortcuts, the free-coin shortcut records its name with a suffix
        // appended.
        val coinLabel = ShortCutManager.SHORTCUT_NAME_FREE_GET_COIN + "金币"
        val controller = launch(shortcutIntent(ShortCutManager.SHORTCUT_ID_FREE_GET_COIN))
        // The wallet opens during launch itself, and the shortcut flag is set to true at once.
        assertEquals(1, calls(IMine::class, "startWelfareWallet").size)
        assertEquals(listOf(listOf<Any?>(true)), calls(IOperationCfgProvider::class, "setShortCutFlag"))
        assertEquals(coinLabel, initAppData.pressureMenuType)
        // The flag is not cleared yet, because clearing waits 800 ms of main-looper time.
        assertTrue(calls(IOperationCfgProvider::class, "clearShortCutFlag").isEmpty())
        // idleFor advances the paused looper's clock, so the delayed clear runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(1, calls(IOperationCfgProvider::class, "clearShortCutFlag").size)

        // The running MainActivity gets the next shortcut through onNewIntent.
        controller.newIntent(shortcutIntent(ShortCutManager.SHORTCUT_ID_FEEDBACK))
        // The second shortcut adds one more set call and, after another 800 ms, one more clear
        // call, so the totals reach 2.
        assertEquals(1, calls(IMine::class, "startFeedbackActivity").size)
        assertEquals(2, calls(IOperationCfgProvider::class, "setShortCutFlag").size)
        assertEquals(ShortCutManager.SHORTCUT_NAME_FEEDBACK, initAppData.pressureMenuType)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(2, calls(IOperationCfgProvider::class, "clearShortCutFlag").size)
    }

    @Test
    fun cleanCacheCleansTheMineCache() {
        launch(Intent(ShortCutManager.SHORTCUT_ACTION_CLEAN_CACHE).setClass(app, MainActivity::class.java))

        // Waits because the cache cleaning is recorded after launch returns.
        waitFor { calls(IMine::class, "cleanCache").size == 1 }
        assertEquals(ShortCutManager.SHORTCUT_NAME_CLEAN_CACHE, initAppData.pressureMenuType)
    }

    @Test
    fun anIntentThatMapsToNoShortcutDoesNothing() {
        // The action matches no shortcut. Idling for a full second covers the 800 ms clear delay,
        // so a scheduled clear would have shown up.
        launch(Intent("some.other.action").setClass(app, MainActivity::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(calls(IMine::class, "startWelfareWallet").isEmpty())
        assertTrue(calls(IOperationCfgProvider::class, "clearShortCutFlag").isEmpty())
        // The pressure menu type stays null when no shortcut matched.
        assertNull(initAppData.pressureMenuType)
    }

    @Test
    fun labelAndPushIdAreKeptUntilReadWithAnAccount() {
        // No account is signed in yet (the account name is ""), so both values can be read
        // repeatedly and stay set.
        ShortCutManager.shortCutLabel = "label"
        ShortCutManager.tempPushId = "push-1"
        assertEquals("label", ShortCutManager.shortCutLabel)
        assertEquals("label", ShortCutManager.shortCutLabel)
        assertEquals("push-1", ShortCutManager.tempPushId)

        account().signIn("user")
        // Once an account is signed in, the first read returns the value and clears it, so the
        // second read is null.
        assertEquals("label", ShortCutManager.shortCutLabel)
        assertNull(ShortCutManager.shortCutLabel)
        assertEquals("push-1", ShortCutManager.tempPushId)
        assertNull(ShortCutManager.tempPushId)
    }
}
