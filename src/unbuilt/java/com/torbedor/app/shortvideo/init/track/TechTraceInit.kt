/*
 * Sets up the technical-trace reporter at startup. It first registers a logger, then a JSON object
 * of values fixed for the process, then a DynamicProperties object built from the account, device,
 * app and a shared counter. After that it calls init with a result callback and ErrorHandler, and
 * finally hands over a single-threaded scheduled executor.
 */
package com.torbedor.app.shortvideo.init.track

import android.app.Application
import android.os.Build

import com.google.gson.Gson
import com.torbedor.analytics.util.DeviceUtils
import com.torbedor.app.account.api.account
import com.torbedor.app.device.api.device
import com.torbedor.app.host.api.host
import com.torbedor.app.net.param
import com.torbedor.app.shortvideo.init.Initializer
import com.torbedor.app.shortvideo.provider.HostProviderObj
import com.torbedor.app.shortvideo.provider.getPlatformAppId
import com.torbedor.app.tech.trace.SlsTechTraceReporter
import com.torbedor.app.track.putIfAbsent
import com.torbedor.utils.LOG

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONObject

/**
 * Adds a value only when it is non-null and non-empty, so a missing string leaves its key out
 * entirely rather than storing null or "". Values that pass go through param before putIfAbsent.
 */
private fun JSONObject.putIfNotEmpty(key: String, value: String?) {
    value
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            putIfAbsent(key, param(it))
        }
}

/**
 * 初始化技术追踪。
 * 当前基于SLS， Simple Log Service，阿里云的一个日志服务，
 * 上报时附带设备、应用等静态属性以及动态属性。
 */
object TechTraceInit : Initializer() {

    override fun onInit(app: Application) {
        // Starts at 0 and in this method is used only by DynamicProperties.
        val netId = AtomicLong()
        val host = host()
        val device = device()
        val account = account()
        val gson = Gson()

        SlsTechTraceReporter.registerLogger(SlsLogger)
        // These values are read once, here. A string such as sessionId or channelId that is null
        // or empty at this moment stays absent from this registration.
        SlsTechTraceReporter.registerStaticProperties(
            JSONObject().apply {
                putIfNotEmpty("session_id", SensorTrack.sessionId)
                putIfNotEmpty("project", "quyingba_app")
                putIfNotEmpty("manufacturer", DeviceUtils.getManufacturer())
                putIfNotEmpty("model", DeviceUtils.getModel())
                putIfNotEmpty("os", DeviceUtils.getOS())
                putIfNotEmpty("os_version", Build.VERSION.RELEASE)
                putIfNotEmpty("lib", "Android")
                putIfNotEmpty("lib_version", "1.0.8")
                putIfNotEmpty("channel_id", host.channelId)
                putIfNotEmpty("app_platform", "501618")
                putIfNotEmpty("inner_version", host.innerVersion.toString())
                putIfNotEmpty("version_code", "10156")
                putIfNotEmpty("app_version", "1.1.5.6")
                putIfNotEmpty("app_name", host.appName)
                putIfNotEmpty("package_name", "com.torbedor.app.shortplay.quyingba")
                putIfNotEmpty("app_id", HostProviderObj.getPlatformAppId())
                putIfNotEmpty("brand", Build.BRAND)
                // The array is read by position, so it must hold at least two entries: element 0
                // is stored as width and element 1 as height.
                val screenSize = DeviceUtils.getDeviceSize(app)
                putIfAbsent("screen_width", screenSize[0])
                putIfAbsent("screen_height", screenSize[1])
            }
        )
        SlsTechTraceReporter.registerDynamicProperties(
            DynamicProperties(netId, account, app, device, gson)
        )
        // The callback only logs. For each result it gets the code, request id, error message and
        // the log size before and after compression, and writes them all under the "SLS" tag.
        SlsTechTraceReporter.init(app, { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
            LOG.E("SLS", "resultCode: $resultCode, reqId: $reqId, errorMessage: $errorMessage, logBytes: $logBytes, compressedBytes: $compressedBytes")
        }, ErrorHandler)

        // Each onInit call creates a new executor here and passes it on without keeping a
        // reference to it.
        SlsTechTraceReporter.registerThreadPool(Executors.newSingleThreadScheduledExecutor())
    }
}
