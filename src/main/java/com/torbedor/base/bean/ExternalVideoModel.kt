package com.torbedor.base.bean

import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.app.vod.scene.data.model.VideoModel

/**
 * A video from the play history, with how far it was watched, in milliseconds.
 */
class ExternalVideoModel(collectionInfo: CollectionInfo?, val watchProgress: Long) : VideoModel(collectionInfo)
