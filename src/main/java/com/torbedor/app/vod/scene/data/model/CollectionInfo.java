package com.torbedor.app.vod.scene.data.model;

/**
 * A collection (short play) and the episode order of a video in it.
 */
public class CollectionInfo {

    private final String playId;
    private final int order;

    public CollectionInfo(String playId, int order) {
        this.playId = playId;
        this.order = order;
    }

    public String getPlayId() {
        return playId;
    }

    public int getOrder() {
        return order;
    }
}
