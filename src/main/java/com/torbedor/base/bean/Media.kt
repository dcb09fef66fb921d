package com.torbedor.base.bean

/**
 * One video.
 */
class Media
