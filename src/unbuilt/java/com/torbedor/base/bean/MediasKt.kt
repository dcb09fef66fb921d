/*
 * Converts server response beans into player models. toVideoItems walks a Medias list and turns
 * each Media into at most one VideoModel through toVideoModels. toVideoModels builds an
 * ExternalVideoModel from the first episode of the short play and copies the play's compliance,
 * tag, VIP and sharing fields onto it. Items without a usable play URL are skipped. The other
 * helpers map social flags, where a status of 2 means set and any other or missing status means
 * unset, and map collection or author beans into their model types.
 */
@file:JvmName("MediasKt")

package com.torbedor.base.bean

import android.text.TextUtils
import com.ss.ttvideoengine.InfoWrapper
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.utils.LOG

fun VideoInfo.getCollect(): com.torbedor.app.vod.scene.data.model.Collect {
    return com.torbedor.app.vod.scene.data.model.Collect(
        when (socialize_info?.collect_status ?: 1) {
            2 -> true
            else -> false
        },
        socialize_info?.collect_count ?: 0
    )
}

fun CollectionInfo?.getCollectionInfo(): com.torbedor.app.vod.scene.data.model.CollectionInfo? {
    return if (this == null) {
        null
    } else {
        com.torbedor.app.vod.scene.data.model.CollectionInfo(
            title = this.collection_title,
            code = this.collection_code,
            episodeTotal = this.video_count,
            dramaType = this.collection_type,
            episodeOrder = this.video_order,
            recordDiaplayMs = this.zy_record_numer
        )
    }
}

fun VideoInfo.getFavor(): com.torbedor.app.vod.scene.data.model.Favor {
    return com.torbedor.app.vod.scene.data.model.Favor(
        when (socialize_info?.like_status ?: 1) {
            2 -> true
            else -> false
        },
        socialize_info?.like_count ?: 0
    )
}

fun AuthorInfo.getVideoAuthor(): com.torbedor.app.vod.scene.data.model.VideoAuthor {
    return com.torbedor.app.vod.scene.data.model.VideoAuthor().apply {
        follow = when (socialize_info?.follow_status ?: 1) {
            2 -> true
            else -> false
        }
        authorCode = this@getVideoAuthor.author_code
        authorAvatar = this@getVideoAuthor.author_avatar
        authorName = this@getVideoAuthor.author_name
    }
}

fun Medias?.toVideoItems(): List<VideoModel>? {
    if (this == null) {
        return null
    }
    // A null or empty list gives null, not an empty list. An empty list can still be returned when
    // every media is skipped below.
    if (media_list == null || media_list.size == 0) {
        return null
    }
    val list: MutableList<VideoModel> = ArrayList()
    for (media in media_list) {
        // Only a flag of exactly 1 marks the items as mock short plays; null or 0 both give false.
        // The response-level display duration is then copied onto each ExternalVideoModel, and
        // other model types are added unchanged.
        val model =
            media.toVideoModels(is_video_mock_short_play == 1) ?: continue
        (model as? ExternalVideoModel)?.recordDisplayDurationMs = record_display_duration_ms
        list.add(model)
    }
    return list
}

fun Media.toVideoModels(isVideoMockShortPlay: Boolean): VideoModel? {
    var model: VideoModel? = null
    val episodeList = short_plays?.episode_list
    if (short_plays != null && episodeList != null && episodeList.size > 0) {
        // H.265 is used only when the hardware flag is positive and the first episode has a
        // non-empty 265 URL. Otherwise the plain URL is taken.
        val supportH265 = InfoWrapper.geth265HardwareEnable() > 0
        val firstEpisode = episodeList[0]
        var playUrl: String? = if (supportH265) {
            if (firstEpisode.play_url_265?.isNotEmpty() == true) {
                firstEpisode.play_url_265
            } else {
                firstEpisode.play_url
            }
        } else {
            firstEpisode.play_url
        }

        // With no URL the media is dropped, and toVideoItems skips the null.
        if (TextUtils.isEmpty(playUrl)) {
            LOG.E("Medias", "【Medias】" + short_plays.name + " 的第 " + firstEpisode.order + " 集没有返回视频播放url")
            return null
        }

        // For example, play id 42 and episode order 3 give the vid 42_3.
        model = ExternalVideoModel(
            vid = "${short_plays.id}_${firstEpisode.order}",
            coverUrl = firstEpisode.cover,
            url = playUrl,
            desc = short_plays.introduce,
            recordDuration = 0L,
            favor = firstEpisode.favor,
            collect = short_plays.collect,
            collectionInfo = com.torbedor.app.vod.scene.data.model.CollectionInfo(
                title = short_plays.name,
                code = short_plays.id.toString(),
                episodeTotal = short_plays.current_count,
                dramaType = 1,
                cover = short_plays.cover ?: "",
                episodeOrder = firstEpisode.order,
                collect = com.torbedor.app.vod.scene.data.model.Collect(
                    short_plays.collect?.status,
                    short_plays.collect?.count ?: 0
                ),
                dramaStatus = short_plays.complete_status, recordDiaplayMs = short_plays.zy_record_numer
            ),
            expireTime = firstEpisode.expire_time,
            isVideoMockShortPlay = isVideoMockShortPlay
        ).also {
            it.complianceInfo = short_plays.toComplianceInfo()
            it.sectionTag = short_plays.section_tag_info
            it.juJiId = firstEpisode.id
            it.juJiName = firstEpisode.name
            it.contentTag = short_plays.content_tag
            it.vip = short_plays.vip
            it.sharedCount = short_plays.shared_count
            it.squareCoverUrl = short_plays.square_cover_url
            it.override = short_plays.is_over_ride
        }
    }

    return model
}
