package com.torbedor.base.bean

/**
 * One episode of a short play.
 */
class EpisodeItem
