package com.torbedor.eva.main.api.provider

import com.torbedor.eva.main.api.bean.AppInitConfig
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.insOrNull
import kotlinx.coroutines.flow.StateFlow

interface IMainProvider : IProvider {

    val isInTeenagerMode: Boolean

    /**
     * The app's init config from the server; null until it has been fetched.
     */
    val appInitConfigFlow: StateFlow<AppInitConfig?>

    companion object {
        const val PATH = "/plugin/MAIN/main/MainProvider"

        fun insOrNull(): IMainProvider? = IMainProvider::class.insOrNull(PATH)
    }
}
