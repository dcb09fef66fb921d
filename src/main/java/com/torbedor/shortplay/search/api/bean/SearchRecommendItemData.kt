/*
 * Holds one search recommendation entry for a short play, mapped from JSON. Each property carries
 * both a Gson and a fastjson annotation with the same snake_case key, so either parser binds it to
 * the same field. The six override properties fill in the ShortPlayComplianceSource contract.
 */
package com.torbedor.shortplay.search.api.bean

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.torbedor.base.bean.ShortPlayComplianceSource

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Building with
 * no arguments gives shortPlayId 0, empty strings and an empty tag list. lastId starts at 1 rather
 * than 0. The six compliance properties start as null rather than as empty values.
 */
data class SearchRecommendItemData(
    @SerializedName("shortplay_id")
    @JSONField(name = "shortplay_id")
    val shortPlayId: Int? = 0,
    @SerializedName("short_play_name")
    @JSONField(name = "short_play_name")
    val shortPlayName: String? = "",
    @SerializedName("short_play_desc")
    @JSONField(name = "short_play_desc")
    val shortPlayDesc: String? = "",
    @SerializedName("content_tags")
    @JSONField(name = "content_tags")
    val shortPlayTags: List<ShortPlayTagItemBean>? = listOf(),
    @SerializedName("cover_url")
    @JSONField(name = "cover_url")
    val coverUrl: String? = "",
    @SerializedName("collect")
    @JSONField(name = "collect")
    val collect: Int? = 0,
    @SerializedName("last_id")
    @JSONField(name = "last_id")
    val lastId: Int? = 1,
    @SerializedName("search_type")
    @JSONField(name = "search_type")
    val searchType: String? = "",
    @SerializedName("ai_short_play_tag")
    @JSONField(name = "ai_short_play_tag")
    override val ai_short_play_tag: Boolean? = null,
    @SerializedName("child_production_format")
    @JSONField(name = "child_production_format")
    override val child_production_format: Int? = null,
    @SerializedName("child_production_style")
    @JSONField(name = "child_production_style")
    override val child_production_style: Int? = null,
    @SerializedName("zy_record_numer")
    @JSONField(name = "zy_record_numer")
    override val zy_record_numer: String? = null,
    @SerializedName("yk_record_numer")
    @JSONField(name = "yk_record_numer")
    override val yk_record_numer: String? = null,
    @SerializedName("registration_number")
    @JSONField(name = "registration_number")
    override val registration_number: String? = null,
) : ShortPlayComplianceSource
