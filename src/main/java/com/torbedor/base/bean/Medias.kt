package com.torbedor.base.bean

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

/**
 * 视频信息
 */
data class Medias(
        val user_name: String = "",
        val media_list: ArrayList<Media>? = null,
        val page: PageInfo? = null,
        val is_video_mock_short_play: Int? = 0,
        @SerializedName("record_display_duration_ms")
        @JSONField(name = "record_display_duration_ms")
        val record_display_duration_ms: Long? = null,
)
