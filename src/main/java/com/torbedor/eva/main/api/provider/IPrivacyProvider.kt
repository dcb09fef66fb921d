/*
 * Router contract for the main plug-in's privacy state. insOrNull returns null until a provider is
 * registered under PATH.
 */
package com.torbedor.eva.main.api.provider

import com.torbedor.router.api.IProvider
import com.torbedor.router.api.insOrNull

interface IPrivacyProvider : IProvider {

    val isPrivacyAgreed: Boolean

    companion object {
        const val PATH = "/plugin/MAIN/main/PrivacyProvider"

        fun insOrNull(): IPrivacyProvider? = IPrivacyProvider::class.insOrNull(PATH)
    }
}
