package com.torbedor.shortplay.search.api.bean

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.torbedor.base.bean.ShortPlayComplianceSource

/**
 * 搜索-排行榜 内的短剧
 */
data class RankingShortPlayItem(
    @JSONField(name = "type") @SerializedName("type") val type: String? = "",
    @JSONField(name = "id") @SerializedName("id") val id: String = "",
    @JSONField(name = "name") @SerializedName("name") val name: String? = "",
    @JSONField(name = "episode_order") @SerializedName("episode_order") val episodeOrder: Int = 1,
    @JSONField(name = "episode_id") @SerializedName("episode_id") val episodeId: String? = "",
    @JSONField(name = "episode_name") @SerializedName("episode_name") val episodeName: String? = "",
    @JSONField(name = "cover_url") @SerializedName("cover_url") val coverUrl: String? = "",
    @JSONField(name = "episode_cover") @SerializedName("episode_cover") val episodeCover: String? = "",
    @JSONField(name = "play_url") @SerializedName("play_url") val playUrl: String? = "",
    @JSONField(name = "play_url_265") @SerializedName("play_url_265") val playUrl265: String? = "",
    @JSONField(name = "favor_count") @SerializedName("favor_count") val favorCount: String = "",
    @JSONField(name = "favored") @SerializedName("favored") val favored: Boolean = false,
    @JSONField(name = "collect_count") @SerializedName("collect_count") var collectCount: String = "",
    @JSONField(name = "collected") @SerializedName("collected") var collected: Boolean = false,
    @JSONField(name = "movie_clips_url_h264") @SerializedName("movie_clips_url_h264") val movieClipsUrlH264: String? = "",
    @JSONField(name = "movie_clips_url_h265") @SerializedName("movie_clips_url_h265") val movieClipsUrlH265: String? = "",
    @JSONField(name = "target_count") @SerializedName("target_count") val targetCount: Int = 0,
    @JSONField(name = "introduce") @SerializedName("introduce") val introduce: String? = "",
    @JSONField(name = "content_tag") @SerializedName("content_tag") val contentTag: List<RankingShortPlayTag>? = emptyList(),

    @JSONField(name = "play_count") @SerializedName("play_count") val playCount: String = "",

    @JSONField(name = "ai_short_play_tag") @SerializedName("ai_short_play_tag") override val ai_short_play_tag: Boolean? = null,
    @JSONField(name = "child_production_format") @SerializedName("child_production_format") override val child_production_format: Int? = null,
    @JSONField(name = "child_production_style") @SerializedName("child_production_style") override val child_production_style: Int? = null,
    @JSONField(name = "zy_record_numer") @SerializedName("zy_record_numer") override val zy_record_numer: String? = null,
    @JSONField(name = "yk_record_numer") @SerializedName("yk_record_numer") override val yk_record_numer: String? = null,
    @JSONField(name = "registration_number") @SerializedName("registration_number") override val registration_number: String? = null
) : ShortPlayComplianceSource
