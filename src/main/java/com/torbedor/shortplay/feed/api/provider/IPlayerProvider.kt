/*
 * Router contract for opening episode playback. insOrNull gives null when nothing is registered
 * under PATH or the provider there is another type.
 */
package com.torbedor.shortplay.feed.api.provider

import android.os.Bundle
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.insOrNull

interface IPlayerProvider : IProvider {

    /**
     * Opens the episode page of [playId] at episode [order].
     */
    fun goEpisodesPlay(order: Int, playId: String, bundle: Bundle)

    companion object {
        const val PATH = "/plugin/MAIN/feed/PlayerProvider"

        fun insOrNull(): IPlayerProvider? = IPlayerProvider::class.insOrNull(PATH)
    }
}
