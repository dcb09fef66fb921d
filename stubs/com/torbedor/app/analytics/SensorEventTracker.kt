// Stand-in for the analytics service: trackEvent keeps events pending, flush moves them to the
// sent list, which is what the service would have received.
package com.torbedor.app.analytics

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object SensorEventTracker {
    private val pending = CopyOnWriteArrayList<Pair<String, JSONObject>>()
    val sent: MutableList<Pair<String, JSONObject>> = CopyOnWriteArrayList()

    fun trackEvent(name: String, properties: JSONObject) {
        pending.add(name to properties)
    }

    @Synchronized
    fun flush() {
        sent.addAll(pending)
        pending.clear()
    }
}
