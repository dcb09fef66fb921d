/*
 * Sends the task_toufang_ascribe attribution event for several triggers, each identified by a
 * scene type code, and sends an attribution SDK heartbeat on every attempt. report first checks
 * isIntercept, then builds, tracks and flushes the JSON, and finally marks an OAID or IMEI trigger
 * as uploaded in IdentityConfig. tfReportLoop schedules repeated reports on the main-thread
 * handler.
 */
package com.torbedor.app.shortvideo.event

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.torbedor.app.account.api.account
import com.torbedor.app.analytics.SensorEventTracker
import com.torbedor.app.identity.oaid.OAIDHelper
import com.torbedor.app.shortvideo.EvaApplication
import com.torbedor.app.shortvideo.init.identity.IdentityConfig
import com.torbedor.utils.LOG
import org.json.JSONObject

/**
 * 归因上报
 */
object TFReporter {

    const val TAG = "归因上报"
    const val TYPE_USR = 1
    const val TYPE_AFTER_ACCOUNT_CHANGE = 2 // 帐号发生变化时
    const val TYPE_OAID = 3 // OAID就绪时
    const val TYPE_IMEI = 4 // IMEI就绪时
    const val TYPE_ON_CREATE = 5 // 初始化时
    const val TYPE_ON_ALARM_LOOP = 6 // 定时轮询

    // 10秒、30秒、50秒、70秒、90秒、110秒、15分钟、30分钟
    @JvmField
    val sRetryIntervalTime = longArrayOf(10 * 1000, 30 * 1000, 50 * 1000, 70 * 1000, 90 * 1000, 110 * 1000, 15 * 60 * 1000, 30 * 60 * 1000)
    /**
     * Uses the main looper, so scheduled reports run on the main thread.
     */
    @JvmField
    val sHandler = Handler(Looper.getMainLooper())

    /**
     * 定时轮询
     */
    fun tfReportLoop() {
        // All eight runnables are posted at once, each with its own delay, so they fire 10 s, 30
        // s, … 30 min after this call. Calling it twice queues sixteen.
        sRetryIntervalTime.forEach {
            sHandler.postDelayed({
                LOG.I(TAG, "归因埋点 定时轮询，delay: $it")
                report(TYPE_ON_ALARM_LOOP)
            }, it)
        }
    }

    /**
     * 是否需要拦截
     */
    private fun isIntercept(type: Int): Boolean {
        //没有帐号,就不上报
        if (account().name.isEmpty()) {
            LOG.I(TAG, "没有帐号，不上报，type=$type")
            return true
        }

        //如果OAID上报过了一次，就不再上报了。
        if (type == TYPE_OAID) {
            // Only OAID and IMEI triggers have a once-only flag; other types pass whenever an
            // account exists.
            if (IdentityConfig.isOAIDUploaded) {
                LOG.I(TAG, "oaid已经上报过了，不再上报,type=$type")
                return true
            }
        }
        //如果IMEI上报过了一次，就不再上报了。
        if (type == TYPE_IMEI) {
            if (IdentityConfig.isIMEIUploaded) {
                LOG.I(TAG, "imei已经上报过了，不再上报,type=$type")
                return true
            }
        }

        return false
    }

    fun report(type: Int) {
        LOG.I(TAG, "归因埋点上报，type=$type")
        // Runs before the intercept check, so the heartbeat is sent even when the report is
        // skipped.
        initBDConvertAndSendLaunchEvent()
        try {
            // 先进行拦截判断
            if (isIntercept(type)) {
                return
            }

            //以下是提交的数据
            val data = JSONObject()
            // The trigger is sent as text; the loop, for example, sends "6".
            data.put("scene_type", "$type")
            data.put("tracking_type", "toufang")
            data.put("launch_time", EvaApplication.applicationAttachTime)

            // 如果oaid失败，上传oaid_err_msg给神策
            if (!OAIDHelper.isOAIDValid(OAIDHelper.getOAID()) && !TextUtils.isEmpty(OAIDHelper.getErrMsg())) {
                data.put("oaid_err_msg", OAIDHelper.getErrMsg())
            }

            SensorEventTracker.trackEvent("task_toufang_ascribe", data)
            SensorEventTracker.flush()
            LOG.I(TAG, "归因埋点 上报成功，type=$type  task_toufang_ascribe $data")

            //标记上报成功
            when (type) {
                TYPE_OAID -> {
                    IdentityConfig.isOAIDUploaded = true
                }
                TYPE_IMEI -> {
                    IdentityConfig.isIMEIUploaded = true
                }
            }
        } catch (e: Throwable) {
            LOG.e(e)
        }
    }
}
