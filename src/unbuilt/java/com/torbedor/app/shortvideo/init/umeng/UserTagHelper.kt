/*
 * Sends the GsManager GtcId and the UMConfigure ZID to a server endpoint, once when the GtcId
 * arrives and again when a different user logs in. startLaunchUserTag checks the interceptors,
 * then registers the login listener and the GtcId callback before initializing the SDK.
 * reportUmengAndGtcId posts both IDs on an IO coroutine. The callback and the login listener share
 * mLastUserName and mLastGtcId.
 */
package com.torbedor.app.shortvideo.init.umeng

import android.text.TextUtils

import com.getui.gs.ias.core.GsConfig
import com.getui.gs.sdk.GsManager
import com.umeng.commonsdk.UMConfigure
import com.torbedor.app.account.api.IAccountStatusListener
import com.torbedor.app.account.api.account
import com.torbedor.app.net.api.HttpParseException
import com.torbedor.app.net.api.HttpResponseException
import com.torbedor.app.net.api.IHttp
import com.torbedor.app.net.api.bindResponse
import com.torbedor.app.net.api.http
import com.torbedor.app.net.api.httpFetcher
import com.torbedor.app.shortvideo.EvaApplication
import com.torbedor.app.shortvideo.provider.HostProviderObj
import com.torbedor.eva.task.api.bean.BaseResult

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserTagHelper {

    /**
     * SupervisorJob keeps one failed report from cancelling later ones, and any exception thrown
     * in a launched report ends at this handler.
     */
    private val ioCoroutine: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("user_tag") + CoroutineExceptionHandler { coroutineContext, throwable ->
            log("CoroutineExceptionHandler: $throwable")
        })
    }

    private val mUrl: String by lazy {
        http().getHostPath(IHttp.Host.PHP) + "/video/client/code/update"
    }

    /**
     * An empty mLastGtcId means no GtcId has arrived yet, and it blocks re-reporting on login.
     */
    var mLastUserName = ""
    var mLastGtcId = ""

    val KEY_GETUI_ID = "cid"
    val KEY_UMENG_ID = "aaid"

    private val accountEvent: IAccountStatusListener by lazy {
        IAccountStatusListener { event ->
            log("accountEvent: $event")
            when(event) {
                // Only LOGIN is handled. Example: stored name a and gtcid g1, then a login as b
                // sets the name to b and reports g1, while a second LOGIN as b reports nothing.
                IAccountStatusListener.StatusChangeEvent.LOGIN -> {
                    val userName = account().name
                    log("login, userName: $userName, and last userName : $mLastUserName, lastGtcid : $mLastGtcId")
                    // 已经上报过，且新的userName不一样，说明切换账号了，重新上报
                    if (!TextUtils.equals(userName, mLastUserName) && mLastGtcId.length > 0) {
                        mLastUserName = userName
                        reportUmengAndGtcId(mLastGtcId)
                    }
                }
            }
        }
    }

    /**
     * Checked in list order, and the first one that intercepts stops startup.
     */
    private val interceptorList: List<Interceptor> by lazy {
        listOf(AllowPrivacyInterceptor(), TodayInterceptor())
    }

    private fun log(msg:String) {
    }

    fun startLaunchUserTag() {
        // When intercepted, no listener, callback or SDK init is set up.
        if (shouldInterceptor()) {
            log("shouldInterceptor，不上报用户画像")
            return
        }
        // Recorded before listening so that a LOGIN by the same user does not report again.
        mLastUserName = account().name
        // 监听用户登录事件
        account().addAccountStatusListener(accountEvent)
        // 如果要开启SDK日志，设置GsConfig.setDebugEnable(true)
        GsConfig.setDebugEnable(false)
        // 需在init()之前调用
        GsManager.getInstance().preInit(EvaApplication.instance)
        // 关闭MAC地址采集
        GsConfig.setMacEnable(EvaApplication.instance, false);
        GsConfig.setInstallChannel(HostProviderObj.channelId)
        var mGsManager = GsManager.getInstance();
        // 设置GtcId同步生成
        mGsManager.syncGenerateGtcId(true);

        // 设置GtcId回调
        mGsManager.setGtcIdCallback {
            log("get the gtcid: $it")
            mLastGtcId = it
            reportUmengAndGtcId(it)
        }
        //初始化SDK
        mGsManager.init(EvaApplication.instance)
    }

    private fun getUMengId() : String? {
        val umengId = UMConfigure.getUmengZID(EvaApplication.instance)
        log("get umeng id : $umengId")
        return umengId
    }

    private fun reportUmengAndGtcId(gtcid:String) {
        val umengId = getUMengId()
        log("report umeng and gtcid, umengId : $umengId, gtcid : $gtcid")
        // Returns only when both IDs are missing, since one ID is enough to report.
        if (umengId.isNullOrEmpty() && gtcid.length == 0) {
            log("umengId and gtcid is null")
            return
        }

        ioCoroutine.launch {
            var insideUmengId = umengId
            // A missing ZID triggers UMConfigure init and a second read after RETRY_DELAY_MS (3000
            // ms), and the report is sent even if that read is still null.
            if (umengId.isNullOrEmpty()) {
                // 如果是null的话，就执行下预初始化与初始化
                log("umengId is null, retry after delay.")
                UMConfigure.setLogEnabled(false)
                UMConfigure.preInit(EvaApplication.instance, "YOUR_UMENG_APP_KEY", HostProviderObj.channelId)
                UMConfigure.init(EvaApplication.instance, "YOUR_UMENG_APP_KEY", HostProviderObj.channelId, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET")
                delay(RETRY_DELAY_MS)
                insideUmengId = getUMengId()
            }

            log("report umeng and gtcid, newUmengId : $insideUmengId, gtcid : $gtcid")

            val response = httpFetcher().fetch {
                url = mUrl
                params = mutableMapOf(KEY_GETUI_ID to gtcid, KEY_UMENG_ID to insideUmengId)
            }
            // A status of 400 or above, or a body that parses to null, throws and ends this
            // coroutine at ioCoroutine's handler without a retry.
            if (response.code >= 400) {
                throw HttpResponseException(response.code, "http code == ${response.code}").bindResponse(response)
            }

            val result: BaseResult = http().parseObject(response.body.string, BaseResult::class.java)
                ?: throw HttpParseException(-1, "HttpResponse 解析结果为null").bindResponse(response)
            log("report result : msg = ${result.msg}, code = ${result.code}, isSuccess = ${result.isSuccess}")
        }
    }

    private fun shouldInterceptor(): Boolean {
        if (interceptorList.isNotEmpty()) {
            for (interceptor in interceptorList) {
                log("interceptor: $interceptor")
                if (interceptor.intercept()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * ioCoroutine is not cancelled, so a report already launched still runs.
     */
    fun destroy() {
        // 停止监听用户登录事件
        account().removeAccountStatusListener(accountEvent)
        // 去掉gtcid的回调
        GsManager.getInstance().setGtcIdCallback(null)
    }

    companion object {
        // 重试延迟时间 3000ms
        const val RETRY_DELAY_MS = 3000L
    }
}

/**
 * One lazily created helper is shared by both top-level functions, so start and destroy act on the
 * same listener and callback.
 */
val mUserTagHelper: UserTagHelper by lazy { UserTagHelper() }

fun startLaunchUserTag() {
    mUserTagHelper.startLaunchUserTag()
}

fun destroyUserTag() {
    mUserTagHelper.destroy()
}
