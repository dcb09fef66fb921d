/*
 * Tests that ThemeLocation tab labels follow the AppInitConfig that IMainProvider publishes, and
 * the tab helpers on IMainTabProvider. setUp registers a provider whose appInitConfigFlow is the
 * test's MutableStateFlow, so each test changes the config just by setting its value, and the
 * labels are read again on every call. Registering a provider that is not an IMainProvider takes
 * the labels back to their defaults.
 */
package com.torbedor.base.theme

import android.content.Context
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbedor.app.shortvideo.newProcess
import com.torbedor.eva.main.api.bean.AppInitConfig
import com.torbedor.eva.main.api.provider.IMainProvider
import com.torbedor.eva.main.api.provider.IMainTabProvider
import com.torbedor.eva.main.api.provider.IMainTabProvider.Tab
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.register
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeTest {

    /**
     * Starts as null, so the labels begin at their defaults.
     */
    private val configFlow = MutableStateFlow<AppInitConfig?>(null)

    @Before
    fun setUp() {
        newProcess()
        register(IMainProvider.PATH, object : IMainProvider {
            override val isInTeenagerMode = false
            override val appInitConfigFlow = configFlow
        })
    }

    /**
     * Labels come in the enum's declaration order.
     */
    private fun labels() = ThemeLocation.values().map { it.themeText }

    @Test
    fun tabLabelsFollowTheAppConfig() {
        val defaults = listOf("推荐", "剧场", "收藏", "我的", "书城")
        assertEquals(defaults, labels())

        // Compliance with content control changes only the first two labels.
        configFlow.value = AppInitConfig(isCompliance = true, contentControl = true)
        assertEquals(listOf("探索剧", "发现", "收藏", "我的", "书城"), labels())

        // Compliance with the book tab shown changes only the third label.
        configFlow.value = AppInitConfig(isCompliance = true, isShowBookTab = true)
        assertEquals(listOf("推荐", "剧场", "书架", "我的", "书城"), labels())

        register(IMainProvider.PATH, object : IProvider {})
        assertEquals(defaults, labels())

        // Ids do not follow the declaration order: the third and fourth locations swap ids.
        assertEquals(listOf("0", "1", "3", "2", "4"), ThemeLocation.values().map { it.toId() })
    }

    /**
     * A minimal provider whose only real behavior is returning the given LiveData for the current
     * index. getTabIndexKey always returns null here.
     */
    private class Tabs(private val current: LiveData<Int>) : IMainTabProvider {
        override fun getTabIndexKey(index: Int, parent: Tab): String? = null
        override fun getCurTabIndexLiveData(tab: Tab) = current
        override fun setCurTabIndex(index: Int, tab: Tab) = Unit
        override fun jumpToMainTab(context: Context, index: Int) = Unit
        override fun postMainTabResumedEvent(tab: Tab) = Unit
        override fun getMainTabResumedEventFlow(): SharedFlow<Tab> = MutableSharedFlow()
        override fun getMainTabSeekEventFlow(): SharedFlow<MotionEvent> = MutableSharedFlow()
    }

    @Test
    fun onlyStoreRankingTabsHaveKeysAndTheCurrentIndexDefaultsTo0() {
        // Left without a value, so getCurTabIndex must fall back to 0.
        val current = MutableLiveData<Int>()
        with(Tabs(current)) {
            // These keys come back non-null even though this provider's getTabIndexKey returns
            // null.
            assertEquals("paihangb", Tab.MainStoreRanking.indexKey())
            assertEquals("channel_74251d38", Tab.MainStoreRankingNew.indexKey())
            assertNull(Tab.MainRecommendRankingNew.indexKey())
            assertNull(Tab.Main.indexKey())

            assertEquals(0, getCurTabIndex())
            current.value = 3
            assertEquals(3, getCurTabIndex())
        }
    }
}
