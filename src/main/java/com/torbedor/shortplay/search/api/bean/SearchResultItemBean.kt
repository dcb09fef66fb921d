/*
 * Holds one search result for a short play, mapped from the same snake_case JSON keys whether read
 * by Gson or fastjson. It also implements ShortPlayComplianceSource by exposing the compliance
 * fields as overrides. Small helpers turn the raw counts and codes into display text and a boolean
 * flag.
 */
package com.torbedor.shortplay.search.api.bean

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.torbedor.base.bean.ShortPlayComplianceSource

data class SearchResultItemBean(
    @SerializedName("shortplay_id") @JSONField(name = "shortplay_id") val shortPlayId: Int? = 0,
    @SerializedName("short_play_name") @JSONField(name = "short_play_name") val shortPlayName: String? = "",
    @SerializedName("history_name") @JSONField(name = "history_name") val historyName: String? = "",
    @SerializedName("history_source") @JSONField(name = "history_source") val historySource: String? = "",
    @SerializedName("short_play_desc") @JSONField(name = "short_play_desc") val shortPlayDesc: String? = "",
    @SerializedName("content_tags") @JSONField(name = "content_tags") val shortPlayTags: List<ShortPlayTagItemBean>? = listOf(),
    @SerializedName("cover_url") @JSONField(name = "cover_url") val coverUrl: String? = "",
    @SerializedName("index_tag") @JSONField(name = "index_tag") val indexTag: List<IndexTagItem>? = listOf(),
    @SerializedName("collect") @JSONField(name = "collect") val collect: Int? = 0,
    @SerializedName("highlight") @JSONField(name = "highlight") val highlight: HighLightInfo? = null,
    @SerializedName("last_id") @JSONField(name = "last_id") val lastId: Int? = 1,
    @SerializedName("search_type") @JSONField(name = "search_type") val searchType: String? = "",
    @SerializedName("current_count") @JSONField(name = "current_count") val currentCount: Int? = 0,
    @SerializedName("target_count") @JSONField(name = "target_count") val target_count: Int? = 0,
    @SerializedName("ai_short_play_tag") @JSONField(name = "ai_short_play_tag") override val ai_short_play_tag: Boolean? = null,
    @SerializedName("child_production_format") @JSONField(name = "child_production_format") override val child_production_format: Int? = null,
    @SerializedName("child_production_style") @JSONField(name = "child_production_style") override val child_production_style: Int? = null,
    @SerializedName("zy_record_numer") @JSONField(name = "zy_record_numer") override val zy_record_numer: String? = null,
    @SerializedName("yk_record_numer") @JSONField(name = "yk_record_numer") override val yk_record_numer: String? = null,
    @SerializedName("registration_number") @JSONField(name = "registration_number") override val registration_number: String? = null,
) : ShortPlayComplianceSource {
    // Builds the episode label from currentCount, and adds the completed suffix only when
    // currentCount equals target_count.
    fun getEpisodeString(): String {
        // For example, 10 and 10 gives "全10集  已完结", while 10 and 12 gives just "全10集"; two nulls
        // also count as equal and get the suffix.
        return "全${currentCount}集${if (target_count != currentCount) "" else "  已完结"}"
    }

    // Maps the historySource code to the label shown before the earlier name: "clone" becomes
    // "继承名", "history" becomes "曾用名", and any other value, null included, gives an empty string.
    fun getHistorySourceName(): String {
        return when (historySource) {
            "clone" -> "继承名"
            "history" -> "曾用名"
            else -> ""
        }
    }

    // True only when searchType is exactly "koc"; null or any other value gives false.
    val isKocSearchType: Boolean
        get() = searchType == "koc"
}
