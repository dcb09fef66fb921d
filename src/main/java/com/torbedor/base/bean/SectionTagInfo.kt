package com.torbedor.base.bean

/**
 * The tags of a short play's episodes.
 */
class SectionTagInfo
