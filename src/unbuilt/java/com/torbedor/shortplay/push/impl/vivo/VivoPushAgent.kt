/*
 * Starts vivo push through PushClient for the vivo channel. After the base PushAgent init, it
 * builds a PushConfig with the privacy agreement set, initializes the client, then turns push on.
 * Only when the turnOnPush callback reports state 0 does it request the registration id. A
 * Throwable thrown by these setup calls is caught and logged with its stack trace instead of
 * propagating from init, while failures reported later through callbacks are only logged.
 */
package com.torbedor.shortplay.push.impl.vivo

import android.content.Context

import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.torbedor.shortplay.push.impl.PushAgent
import com.torbedor.utils.LOG

object VivoPushAgent : PushAgent() {
    override var TAG = "Push_VivePushAgent"
    override var pushKey = "YOUR_VIVO_PUSH_KEY"
    override var pushChannel: String = "vivo"

    override fun init(context: Context) {
        super.init(context)
        LOG.D(TAG, "init")
        try {
            val pushConfig = PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build()
            PushClient.getInstance(context).initialize(pushConfig)
            PushClient.getInstance(context).turnOnPush { state ->
                if (state != 0) {
                    LOG.E(TAG, " 开启push失败，state:$state")
                    return@turnOnPush
                } else {
                    // 获取token
                    PushClient.getInstance(context).getRegId(object : IPushQueryActionListener {
                        override fun onFail(errerCode: Int?) {
                            LOG.E(TAG, "getRegIdFailed => $errerCode")
                        }

                        override fun onSuccess(regId: String?) {
                        }

                    })
                }
            }
        } catch (e: Throwable) {
            LOG.E(TAG, "初始化有异常 , 需要跟进详情 \n ${e.stackTraceToString()}")
        }
    }

    override fun isSupport(context:Context): Boolean = PushClient.getInstance(context).isSupport
}
