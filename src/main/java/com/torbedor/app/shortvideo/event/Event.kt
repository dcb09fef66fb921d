/*
 * Builds and sends the one-time init_app analytics event, and starts the attribution SDK once
 * privacy consent is given. Launch details build up in initAppData through updateInitAppData until
 * sendLaunchEvent reports them. Both take initAppLock, so once initAppReported is true, later
 * updates are dropped.
 */
package com.torbedor.app.shortvideo.event

import com.bytedance.ads.convert.BDConvert
import com.torbedor.app.account.api.account
import com.torbedor.app.analytics.SensorEventTracker
import com.torbedor.app.shortvideo.EvaApplication
import com.torbedor.app.shortvideo.init.ad.BDConvertInit
import com.torbedor.app.track.putIfAbsent
import com.torbedor.base.notify.NotifyPermission
import com.torbedor.eva.main.api.provider.IPrivacyProvider
import com.torbedor.utils.LOG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

const val TAG = "ZYTrack"

/**
 * sendLaunchEvent sets this only after a successful track and flush, so a skipped or failed
 * attempt can be retried.
 */
var initAppReported = false

// Guards initAppReported: its check and its set in sendLaunchEvent, and updateInitAppData.
private val initAppLock = Any()

/**
 * The getter returns a copy, so changes must go through updateInitAppData.
 */
@Volatile
var initAppData = InitAppData("cold")
    get() = field.copy()
    private set

// init_app 上报前更新启动数据
fun updateInitAppData(block: (InitAppData) -> InitAppData) = synchronized(initAppLock) {
    if (!initAppReported) {
        initAppData = block(initAppData)
    }
}

/**
 * 初始化归因SDK并发送启动事件
 */
fun initBDConvertAndSendLaunchEvent() {
    // Without consent, nothing is initialized or sent.
    try {
        val instance = IPrivacyProvider.insOrNull()
        if (instance == null || !instance.isPrivacyAgreed) {
            LOG.D("initBDConvertAndSendLaunchEvent", "initBDConvertAndSendLaunchEvent, 未同意隐私协议")
        } else {
            EvaApplication.instance.runOnUIThread {
                LOG.D("initBDConvertAndSendLaunchEvent", "initBDConvertAndSendLaunchEvent, 已同意隐私协议")
                // The SDK is initialized at most once, but a launch heartbeat is sent on every
                // consented call, including each TFReporter.report.
                if (!BDConvertInit.initialized) {
                    LOG.D("initBDConvertAndSendLaunchEvent", "initBDConvertAndSendLaunchEvent, 初始化归因SDK")
                    // 初始化
                    BDConvertInit.init(EvaApplication.instance)
                }
                LOG.D("initBDConvertAndSendLaunchEvent", "initBDConvertAndSendLaunchEvent, 发送心跳")
                // 发送心跳
                BDConvert.sendLaunchEvent(EvaApplication.instance)
            }
        }
    } catch (e: Throwable) {
        LOG.e(e)
    }
}

// content不为空白时put
fun JSONObject.putIfNotEmpty(target: String, content: String?) {
    if (!content.isNullOrBlank()) {
        putIfAbsent(target, content)
    }
}

/**
 * 上报 init_app
 */
fun sendLaunchEvent(): Job {
    return GlobalScope.launch(Dispatchers.IO) {
        // Checking and setting the flag under the lock keeps two concurrent launches from both
        // reporting; return@launch still releases the lock.
        synchronized(initAppLock) {
            if (initAppReported) {
                LOG.D(TAG, "init app 已经上报过了")
                return@launch
            }
            // A missing account skips the report without marking it as reported.
            if (account().name.isEmpty()) {
                LOG.E(TAG, "init_app 没有帐号，不上报")
                return@launch
            }
            try {
                val json = initAppData.toInitAppJson()
                SensorEventTracker.trackEvent("init_app", json)
                SensorEventTracker.flush()
                LOG.E(TAG, "init_app  $json")
                initAppReported = true
            } catch (e: JSONException) {
                LOG.e(e)
            }
        }
    }
}

@Throws(JSONException::class)
fun InitAppData.toInitAppJson(): JSONObject {
    val json = JSONObject()
    json.put("start_source", startSource)
    json.put("start_type", startType)
    json.putIfNotEmpty("push_id", pushId)
    json.putIfNotEmpty("pressure_menu_type", pressureMenuType)
    // Notification permission is read when the JSON is built and is not stored in InitAppData.
    json.put("is_notification_status", NotifyPermission.checkAppNotifyEnable())
    json.putIfNotEmpty("duanju_id", duanjuId)
    json.putIfNotEmpty("duanju_name", duanjuName)
    json.putIfNotEmpty("link", link)
    json.putIfNotEmpty("is_first_install", isFirstInstall)
    return json
}
