package com.torbedor.shortplay.search.api.bean

/**
 * An index tag of a search result.
 */
class IndexTagItem
