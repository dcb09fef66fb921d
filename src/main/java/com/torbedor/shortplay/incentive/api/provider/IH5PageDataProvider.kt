/*
 * Declares the router-provided contract for embedded web pages: building a Fragment from
 * H5PageParams, reporting the last welfare-page entry time as a value and as a StateFlow, and
 * releasing resources through destroy. The companion holds shared string keys for page parameters.
 */
package com.torbedor.shortplay.incentive.api.provider

import androidx.fragment.app.Fragment
import com.torbedor.router.api.IProvider
import com.torbedor.shortplay.incentive.api.bean.H5PageParams
import kotlinx.coroutines.flow.StateFlow

interface IH5PageDataProvider : IProvider {

    fun createH5Fragment(params: H5PageParams): Fragment

    /**
     * Synchronous read; the flow form below always holds a current value, so collectors receive
     * the latest at once.
     */
    fun getLastEnterWelfarePageTime(): Long

    fun getLastEnterWelfarePageTimeFlow(): StateFlow<Long>

    fun destroy()

    companion object {
        // Callers should use these constants rather than literals, because key strings differ from
        // some constant names, e.g. PARAM_SHOW_TOOLBAR is "showHeader".
        const val PARAM_POST_DATA = "postData"
        const val PARAM_URL = "url"
        const val PARAM_TITLE = "title"
        const val PARAM_SHOW_TOOLBAR = "showHeader";
        const val PARAM_SHOW_STATUS_BAR = "showStatusBar";

        const val PARAM_PAY_IS_SET_COOKIE = "is_set_cookie";
        const val PARAM_PAY_COOKIE_SHARE_DOMAIN = "cookie_share_domain";
        const val PARAM_PAY_LISTENER_TOKEN = "zy_pay_listener_token";
    }
}
