package com.torbedor.shortplay.operation.api

import com.torbedor.router.api.IProvider
import com.torbedor.router.api.insOrNull

interface IOperationCfgProvider : IProvider {

    /**
     * Marks that the current page was opened from a launcher shortcut.
     */
    fun setShortCutFlag(isFromShortCut: Boolean)

    fun clearShortCutFlag()

    companion object {
        const val PATH = "/plugin/MAIN/operation/OperationCfgProvider"

        fun insOrNull(): IOperationCfgProvider? = IOperationCfgProvider::class.insOrNull(PATH)
    }
}
