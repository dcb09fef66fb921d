/*
 * Contract for the main screen's tab navigation. It reads and sets the selected index at each
 * level of the Tab tree and opens the main tab. It also publishes tab-resumed and touch events as
 * SharedFlows. The selected index is kept as LiveData per Tab, and getCurTabIndex reads that
 * value, falling back to 0 when none is set. Other modules get the implementation with insOrNull
 * using PATH.
 */
package com.torbedor.eva.main.api.provider

import android.content.Context
import android.view.MotionEvent

import androidx.lifecycle.LiveData

import com.torbedor.router.api.IProvider
import com.torbedor.router.api.insOrNull

import kotlinx.coroutines.flow.SharedFlow

interface IMainTabProvider : IProvider {

    /**
     * Tabs form a tree rooted at Main, and index is the position within the parent, so indexes
     * repeat across parents. For example, MainStoreRankingSoar is index 3 under MainStoreRanking,
     * which is index 1 under MainStore, which is index 1 under Main.
     */
    enum class Tab(val index: Int, val parent: Tab?) {
        Main(0, null),
        MainRecommend(0, Main),
        MainStore(1, Main),
        MainCollect(2, Main),
        MainMine(3, Main),
        MainBookStore(4, Main),

        MainRecommendRanking(0, MainRecommend),
        MainRecommendFeed(1, MainRecommend),
        MainCollectCollect(0, MainCollect),
        MainCollectHistory(1, MainCollect),
        MainStoreHome(0, MainStore),
        MainStoreRanking(1, MainStore),
        MainStoreRankingHot(0, MainStoreRanking),
        MainStoreRankingCollect(1, MainStoreRanking),
        MainStoreRankingNew(2, MainStoreRanking),
        MainStoreRankingSoar(3, MainStoreRanking),
        MainRecommendRankingHot(0, MainRecommendRanking),
        MainRecommendRankingCollect(1, MainRecommendRanking),
        MainRecommendRankingNew(2, MainRecommendRanking),
        MainRecommendRankingSoar(3, MainRecommendRanking),
        MainRecommendRankingHotAll(0, MainRecommendRankingHot)
    }

    /**
     * 书城排行榜 Tab 对应的 key
     */
    fun Tab.indexKey(): String? = when (this) {
        // Only the store ranking tab and its four children have keys. The recommend ranking tabs
        // share the same indexes but fall into else and get null.
        Tab.MainStoreRanking -> "paihangb"
        Tab.MainStoreRankingHot -> "channel_c2e462fc"
        Tab.MainStoreRankingCollect -> "channel_cc341d77"
        Tab.MainStoreRankingNew -> "channel_74251d38"
        Tab.MainStoreRankingSoar -> "channel_87d39eaa"
        else -> null
    }

    /**
     * Takes the index and parent pair that picks out a Tab, because an index alone is ambiguous
     * across parents.
     */
    fun getTabIndexKey(index: Int, parent: Tab): String?

    fun getCurTabIndex(tab: Tab = Tab.Main): Int = getCurTabIndexLiveData(tab).value ?: 0

    /**
     * 实时监听 Main Tab 当前索引变化
     */
    fun getCurTabIndexLiveData(tab: Tab = Tab.Main): LiveData<Int>

    /**
     * 设置 Main Tab 当前索引
     */
    fun setCurTabIndex(index: Int, tab: Tab = Tab.Main)

    /**
     * 跳转到 Main Tab
     */
    fun jumpToMainTab(context: Context, index: Int = getCurTabIndex())

    /**
     * 通知 子页面 Tab选中事件发送
     */
    fun postMainTabResumedEvent(tab: Tab)

    /**
     * 监听 子页面 Tab选中事件
     */
    fun getMainTabResumedEventFlow(): SharedFlow<Tab>

    /**
     * 监听 子页面 Tab手势事件
     */
    fun getMainTabSeekEventFlow(): SharedFlow<MotionEvent>

    /**
     * PATH is the address under which the implementation is registered with the router.
     */
    companion object {
        /**
         * 路由服务路径
         */
        const val PATH = "/plugin/MAIN/main/MainTabProvider"

        // The result is nullable, so callers must handle the case where nothing is found under
        // PATH.
        @JvmStatic
        fun insOrNull(): IMainTabProvider? = IMainTabProvider::class.insOrNull(PATH)
    }
}
