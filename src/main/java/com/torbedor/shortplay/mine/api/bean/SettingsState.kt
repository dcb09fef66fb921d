/*
 * Immutable pair of personalization flags, both true when not given.
 */
package com.torbedor.shortplay.mine.api.bean

data class SettingsState(
    val personRecommend: Boolean = true,
    val personRecommendAd: Boolean = true
)
