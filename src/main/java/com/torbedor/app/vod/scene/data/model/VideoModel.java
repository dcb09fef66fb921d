package com.torbedor.app.vod.scene.data.model;

/**
 * A video, with the collection (short play) it belongs to.
 */
public class VideoModel {

    private final CollectionInfo collectionInfo;

    public VideoModel(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }
}
