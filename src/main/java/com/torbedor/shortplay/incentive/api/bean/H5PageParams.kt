/*
 * Carries the options for opening a web page and converts them to and from an Android Bundle.
 * toBundle and fromBundle must use the same key strings: a key renamed in only one of them loses
 * that value on the round trip.
 */
package com.torbedor.shortplay.incentive.api.bean

import android.os.Bundle

data class H5PageParams(
    val url: String,
    val title: String? = null,
    val showToolBar: Boolean = true,
    val postData: String? = null,
    val payListenerToken: String? = null,
    val showStatusBar: Boolean = false,
    val isSetCookie: Boolean = false,
    val shareDomain: String? = null
) {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("url", url)
            putString("title", title)
            // The showToolBar property is stored under the key showHeader.
            putBoolean("showHeader", showToolBar)
            putString("postData", postData)
            // Only this key is skipped when null; the other nullable strings are written as null,
            // and fromBundle reads null in both cases.
            payListenerToken?.let {
                putString("zy_pay_listener_token", it)
            }
            putBoolean("showStatusBar", showStatusBar)
            putBoolean("is_set_cookie", isSetCookie)
            putString("cookie_share_domain", shareDomain)
        }
    }

    companion object {
        fun fromBundle(bundle: Bundle): H5PageParams {
            return H5PageParams(
                url = bundle.getString("url") ?: "",
                title = bundle.getString("title"),
                showToolBar = bundle.getBoolean("showHeader", true),
                postData = bundle.getString("postData"),
                payListenerToken = bundle.getString("zy_pay_listener_token"),
                showStatusBar = bundle.getBoolean("showStatusBar", false),
                isSetCookie = bundle.getBoolean("is_set_cookie", false),
                shareDomain = bundle.getString("cookie_share_domain")
            )
        }
    }
}
