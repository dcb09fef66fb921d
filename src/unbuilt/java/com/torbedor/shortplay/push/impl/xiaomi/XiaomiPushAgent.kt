/*
 * Registers with Xiaomi push via MiPushClient.registerPush after the base PushAgent init. Support
 * is reported when the manufacturer or brand matches Xiaomi or Redmi, ignoring case, or when a
 * MIUI version system property is non-empty.
 */
package com.torbedor.shortplay.push.impl.xiaomi

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.xiaomi.mipush.sdk.MiPushClient
import com.torbedor.shortplay.push.impl.PushAgent
import com.torbedor.utils.LOG

object XiaomiPushAgent : PushAgent() {
    override var TAG = "Push_${this::class.java.simpleName}"
    override var pushKey = "YOUR_XIAOMI_APP_KEY"
    override var pushChannel: String = "xiaomi"

    private fun isMiui(): Boolean {
        return !TextUtils.isEmpty(sysProperty("ro.miui.ui.version.name", ""))
    }

    private fun isXiaomi(): Boolean {
        return (Build.MANUFACTURER.equals("XIAOMI", true)
                || Build.BRAND.equals("XIAOMI", true)
                || Build.BRAND.equals("REDMI", true))
    }

    /**
     * Calls android.os.SystemProperties.get through reflection; a missing class or method, any
     * exception, or a null result all collapse to an empty string, so isMiui answers false instead
     * of throwing.
     */
    private fun sysProperty(key: String, defValue: String): String {
        return try {
            val c = Class.forName("android.os.SystemProperties")
            c.getMethod("get", String::class.java, String::class.java).invoke(c, key, defValue) as String?
        } catch (e: Exception) {
            null
        } ?: ""
    }

    override fun init(context: Context) {
        super.init(context)
        LOG.D(TAG, "init")
        MiPushClient.registerPush(
            context,
            "YOUR_XIAOMI_APP_ID",
            "YOUR_XIAOMI_APP_KEY"
        )

    }

    override fun isSupport(context: Context): Boolean {
        // The brand check runs first, so the reflective property lookup happens only on devices it
        // did not already match.
        return isXiaomi() || isMiui()
    }
}
