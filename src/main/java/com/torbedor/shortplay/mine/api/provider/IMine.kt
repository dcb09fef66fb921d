/*
 * Declares the contract that other modules reach through the router for user, history and settings
 * features: login and user info, watch history and collection lookups, collect and like actions,
 * coin and cash amounts, personalization switches, and opening related screens. Callers obtain an
 * implementation with IMine.insOrNull(), which looks it up under PATH and may yield null. Most
 * history and account queries are suspend functions with nullable results, so they run inside a
 * coroutine and callers must handle null. Settings and red-point state are also exposed as
 * StateFlow for observation.
 */
package com.torbedor.shortplay.mine.api.provider

import android.content.Context
import android.os.Bundle
import com.torbedor.app.track.IViewTrack
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.bean.ExternalVideoModel
import com.torbedor.base.bean.VirtualMoney
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.insOrNull
import com.torbedor.shortplay.mine.api.bean.SettingsState
import com.torbedor.shortplay.mine.api.bean.VirtualAccountBean
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

interface IMine : IProvider {


    fun isLogin(): Boolean


    fun requestSoftUpdate()

    fun isAutoUnLockSwitchOn(): Boolean

    fun isChildrenSwitchOn(): Boolean


    /**
     * 进入青少年模式
     */
    fun enterTeenagerActivity()

    /**
     * Nullable list, so callers must tell "no cache" (null) apart from an empty cache.
     */
    fun getCachedVideoListData(): ArrayList<VideoModel>?


    suspend fun updateVideoOfflineStatusByCollectionId(
        collectionId: String, offlineStatus: Boolean
    )


    /**
     * 判断是否覆盖安装
     */
    fun checkIsOverwriteInstallation(context: Context): Boolean

    /**
     * 保存覆盖安装弹窗弹出状态
     */
    fun saveUserOverwriteInstallationConfirmationStatus(status: Boolean)

    /**
     * 覆盖安装用户确认弹窗状态
     */
    val userOverwriteInstallationConfirmationStatus: Boolean



    fun showOnetimeVersionUpgradeDialog()

    /**
     * 业务调用退出时回调
     */
    fun logout()

    suspend fun findLatestPlayedCollectionByType(collectionType: String): VideoModel?


    fun handleShortPlayCollect(handleType: Int, videoItem: VideoModel)

    fun handleCollectionCollect(handleType: Int, videoItem: VideoModel)

    fun handleVideoCollect(handleType: Int, videoItem: VideoModel)

    fun handleVideoLike(handleType: Int, videoItem: VideoModel)

    fun startFeedbackActivity()

    suspend fun isRecentViewed(videoCode: String, days: Int): Boolean?

    suspend fun getLatestPlayedCollection(): VideoModel?

    fun getVirtualMoneyInfo(
        complete: (virtualMoney: VirtualMoney) -> Unit = {},
        error: () -> Unit = {})

    suspend fun addVideoHistory(videoItem: VideoModel)
    suspend fun findLastVideoByCollectionType(collectionType: List<Int>): VideoModel?

    suspend fun updateHistory(videoItem: VideoModel)

    /**
     * Paged by offset and limit, e.g. offset 20 with limit 10 asks for the third page of ten.
     */
    suspend fun getHistoryVideosByType(collectionType: String, offset: Int, limit: Int): List<VideoModel>?

    suspend fun getHistoryVideoList(offset: Int, limit: Int): List<VideoModel>?


    fun onBackPressed(): Boolean

    /**
     * Synchronous Boolean reads; getSettingsState exposes SettingsState, whose fields carry the
     * same names, as a flow.
     */
    fun isPersonRecommend(): Boolean
    fun isPersonRecommendAd(): Boolean
    fun getCashAmount(): String
    fun getCoinAmount(): String
    /**
     * Default body returns false, so an implementation that does not override it reports every
     * WeChat result as unhandled.
     */
    fun weixinResultCallBack(
        type: Int, errCode: Int, bundle: Bundle
    ): Boolean {
        return false
    }

    fun updatePrivilegeInfo()

    /**
     * One of three jumpToLogin overloads; this one and the ProviderLoginCallback form differ only
     * in callback type, which picks the overload.
     */
    fun jumpToLogin(
        bundle: Bundle,
        isNeedUserInfo: Boolean = false,
        loginCallback: (JSONObject) -> Unit
    )
    fun getUserInfo(): JSONObject
    /**
     * Amounts are passed as String, matching getCoinAmount and getCashAmount.
     */
    fun setCoinAmount(coinAmount: String)
    fun setCashAmount(cashAmount: String)
    /**
     * Empty default body, so this is a no-op unless overridden.
     */
    fun wechatLoginByCode(code: String) {

    }

    fun findLatestPlayedVideoOfCollection(collectionCode: String): ExternalVideoModel?
    fun findWatchDurationFilterVideoHistory(duration: Long): ExternalVideoModel?
    fun findVideoOrderFilterVideoHistory(progress: Int): ExternalVideoModel?

    suspend fun updatePersonRecommend(enable: Boolean)
    /**
     * StateFlow values are conflated, so collectors see the current value immediately and only
     * later distinct values.
     */
    fun getSettingsState(): StateFlow<SettingsState>
    fun getRedPointVisibleStatus(): StateFlow<Boolean>
    suspend fun setReadPointVisible(isVisible: Boolean)
    /**
     * Non-suspending and nullable; requestVirtualAccount below is the suspend form.
     */
    fun getVirtualAccountOrNull(): VirtualAccountBean?

    suspend fun getLatestPlayedVideosOfCollection(collectionCode: String): ExternalVideoModel?

    suspend fun getMessageUnReadNum(): Int?

    /**
     * @param loginSources 登录来源，默认为 0
     */
    fun jumpToLogin(loginSources: Int = 0)
    fun getLoginType(): Int
    /**
     * Three outcomes to handle: null, a failed Result, or a successful Result holding the bean.
     */
    suspend fun requestVirtualAccount(): Result<VirtualAccountBean>?
    suspend fun updatePersonRecommendAd(enable: Boolean)

    fun clickMineTab(mViewTrack: IViewTrack)

    fun goToOthersHomePage(authorCode: String, fromVideoId: String)

    fun cleanCache()

    fun startWelfareWallet()

    fun jumpToLogin(
        bundle: Bundle,
        isNeedUserInfo: Boolean = false,
        loginCallback: ProviderLoginCallback
    )


    companion object {
        // Router key under which the implementation is registered and looked up.
        const val PATH = "/plugin/MAIN/mine/MineProvider"

        // Nullable return, so callers handle absence, e.g. IMine.insOrNull()?.isLogin() ?: false.
        fun insOrNull(): IMine? {
            // This two-argument call resolves to the imported router function, not to this
            // zero-argument method, so it does not recurse.
            return insOrNull(IMine::class, PATH)
        }
    }
}
