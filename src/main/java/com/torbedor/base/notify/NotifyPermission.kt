package com.torbedor.base.notify

import androidx.core.app.NotificationManagerCompat
import com.torbedor.utils.ContextUtils

object NotifyPermission {
    /**
     * Whether the user lets this app post notifications.
     */
    fun checkAppNotifyEnable(): Boolean =
        NotificationManagerCompat.from(ContextUtils.getContext()).areNotificationsEnabled()
}
