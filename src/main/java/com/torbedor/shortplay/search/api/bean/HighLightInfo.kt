package com.torbedor.shortplay.search.api.bean

/**
 * The highlighted words of a search result.
 */
class HighLightInfo
