package com.torbedor.base.bean

/**
 * A word read from the clipboard; isConsumed once the app has acted on it.
 */
data class ClipboardData(val content: String, val isConsumed: Boolean)
