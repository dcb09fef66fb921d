package com.torbedor.base.bean

/**
 * A content tag of a short play.
 */
class ContentTag
