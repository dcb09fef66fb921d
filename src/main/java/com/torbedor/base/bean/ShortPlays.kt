/*
 * Holds one short play's catalog data as parsed from JSON, with defaults so missing keys yield
 * zero, empty strings, false or null. The compliance fields override properties of
 * ShortPlayComplianceSource and carry both Gson and fastjson name annotations, so either parser
 * maps the same JSON keys.
 */
package com.torbedor.base.bean

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.torbedor.app.vod.scene.data.model.Collect

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * reflective JSON parsers can use. The list and object fields stay null, not empty, when their key
 * is absent.
 */
data class ShortPlays(
    val id: Int = 0,
    val name: String = "",
    val current_count: Int = 0,
    val target_count: Int = 0,
    val start_charge_point: Int = 0,
    val cover: String = "",
    val online_status: Int = 0, //1，上线 0下线
    val res_online_status: Int = 0, //1：资源上新，0：资源正常
    val complete_status: Int = 0, //是否更新完毕，1:更新完毕，0：未更新完毕
    val episode_list: ArrayList<EpisodeItem>? = null,
    val vip: Vip? = null,
    val collect: Collect? = null,
    val first_tag_id: String = "",
    val first_tag_name: String = "", // 首标签名称
    val second_tag_id: String = "",
    val second_tag_name: String = "", // 次标签名称
    val virtual_account: VirtualAccount? = null, // 虚拟账号
    val introduce: String = "",  //介绍
    val content_tag: MutableList<ContentTag>? = null,  // 内容标签
    val section_tag_info: SectionTagInfo? = null,  // 分集标签信息
    @SerializedName("zy_record_numer")
    @JSONField(name = "zy_record_numer")
    override val zy_record_numer: String? = null,  // 掌阅备案号
    val shared_count: Int = 0, // 分享次数
    val square_cover_url: String? = null, // 方形封面url
    val is_over_ride: Boolean = false, //是否是覆盖信息
    @SerializedName("ai_short_play_tag")
    @JSONField(name = "ai_short_play_tag")
    override val ai_short_play_tag: Boolean? = null,
    @SerializedName("child_production_format")
    @JSONField(name = "child_production_format")
    override val child_production_format: Int? = null, //儿童节目形态
    @SerializedName("child_production_style")
    @JSONField(name = "child_production_style")
    override val child_production_style: Int? = null, //儿童节目样式
    @SerializedName("yk_record_numer")
    @JSONField(name = "yk_record_numer")
    override val yk_record_numer: String? = null,  // 备案号
    @SerializedName("registration_number")
    @JSONField(name = "registration_number")
    override val registration_number: String? = null, // 备案号
    ) : ShortPlayComplianceSource {
    // Returns whatever the interface's default implementation builds from the overridden
    // compliance properties above.
    override fun toComplianceInfo() = super.toComplianceInfo()
}
