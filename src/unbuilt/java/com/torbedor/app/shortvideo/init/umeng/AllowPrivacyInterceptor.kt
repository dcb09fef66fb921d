/*
 * Blocks work until the user has agreed to privacy and network use is allowed, reading both flags
 * from IPrivacyProvider again on every call.
 */
package com.torbedor.app.shortvideo.init.umeng

import com.torbedor.eva.main.api.provider.IPrivacyProvider

class AllowPrivacyInterceptor : Interceptor {

    override fun intercept(): Boolean {
        val ins = IPrivacyProvider.insOrNull()
        // Without a provider nothing is intercepted
        return (ins?.isPrivacyAgreed() == false) || (ins?.isNetworkAllowed() == false)
    }

    /**
     * Shows both flags as read at this moment, and a null flag means no provider was found.
     */
    override fun toString(): String {
        val ins = IPrivacyProvider.insOrNull()
        return "AllowPrivacyInterceptor: isPrivacyAgreed = ${ins?.isPrivacyAgreed()}, isNetworkAllowed = ${ins?.isNetworkAllowed()}"
    }
}
