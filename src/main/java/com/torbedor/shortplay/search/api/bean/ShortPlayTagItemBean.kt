package com.torbedor.shortplay.search.api.bean

/**
 * A tag of a short play in search.
 */
class ShortPlayTagItemBean
