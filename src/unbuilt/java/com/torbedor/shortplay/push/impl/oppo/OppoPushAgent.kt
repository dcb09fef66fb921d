/*
 * A singleton PushAgent for the oppo channel: init runs the base PushAgent init, then passes the
 * context, pushKey, a secret string and a CallBackResultService instance to calls on a, and
 * isSupport defers entirely to a.y. The nested callback class is where results come back.
 * onRegister logs the response and forwards registerID to pushTokenToServer, onGetPushStatus only
 * logs, and the remaining callbacks do nothing.
 */
package com.torbedor.shortplay.push.impl.oppo

import android.content.Context

import com.torbedor.shortplay.push.impl.PushAgent
import com.torbedor.utils.LOG

import s5.a

object OppoPushAgent : PushAgent() {
    override var TAG = "Push_${this::class.java.simpleName}"
    override var pushKey: String = "YOUR_OPPO_PUSH_KEY"
    override var pushChannel: String = "oppo"

    override fun isSupport(context: Context): Boolean = a.y(context)

    override fun init(context: Context) {
        super.init(context)
        LOG.D(TAG, "init")
        a.x(context, true)
        a.D(
            context,
            pushKey,
            /*pushSecretKey*/"YOUR_OPPO_PUSH_SECRET",
            CallBackResultService()
        )
    }

    class CallBackResultService : t5.a {
        override fun onRegister(responseCode: Int, registerID: String?, packageName: String?, miniProgromPKG: String?) {
            LOG.D(TAG, "onRegister responseCode:$responseCode registerID:$registerID packageName:$packageName")
            // registerID is nullable and is passed on exactly as received, so any handling of a
            // null id rests with pushTokenToServer.
            pushTokenToServer(registerID)
        }
        override fun onUnRegister(responseCode: Int, packageName: String?, miniProgromPKG: String?) {
        }

        override fun onSetPushTime(responseCode: Int, p1: String?) {
        }

        override fun onGetPushStatus(responseCode: Int, status: Int) {
            LOG.D(TAG, "onGetPushStatus responseCode:$responseCode status:$status")
        }

        override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        }

        override fun onError(errorCode: Int, message: String?, packageName: String?, miniProgromPKG: String?) {
        }
    }
}
