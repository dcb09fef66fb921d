package com.torbedor.base

import android.util.Log

/**
 * Receives every app log line, whatever the debug setting, and writes it to the system log at its
 * level.
 */
object APMLogger {
    fun log(tag: String, msg: String, level: Int) {
        Log.println(level, tag, msg)
    }
}
