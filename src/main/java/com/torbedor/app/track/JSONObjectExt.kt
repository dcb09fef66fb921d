package com.torbedor.app.track

import org.json.JSONObject

/**
 * Puts [value] under [name] only when the object has no such key yet.
 */
fun JSONObject.putIfAbsent(name: String, value: Any?) {
    if (!has(name)) {
        put(name, value)
    }
}
