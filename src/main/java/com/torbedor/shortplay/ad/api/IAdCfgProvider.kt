package com.torbedor.shortplay.ad.api

import com.torbedor.router.api.IProvider

/**
 * Ad settings that the host gives the ad plug-in.
 */
interface IAdCfgProvider : IProvider {
    val wxAppId: String
    val pluginVersion: String
}
