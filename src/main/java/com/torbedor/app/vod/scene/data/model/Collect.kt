package com.torbedor.app.vod.scene.data.model

/**
 * The collect state of a short play.
 */
class Collect
