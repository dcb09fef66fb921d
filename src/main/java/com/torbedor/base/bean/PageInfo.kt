package com.torbedor.base.bean

/**
 * Paging of a video list.
 */
class PageInfo
