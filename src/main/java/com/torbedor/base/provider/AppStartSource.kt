/*
 * Where a start of the app came from: icon, push, notification or deeplink.
 */
package com.torbedor.base.provider

enum class AppStartSource {
    ICON, PUSH, NOTIFICATION, DEEPLINK
}
