/*
 * Answers app-level queries for other modules: plugin names by alias, the launch activity, the
 * start source and start type decoded from initAppData, and a TouFang start flag. Clipboard text
 * lives in a StateFlow that is seeded once from the KV store. updateClipboardData offers new text,
 * and consumeClipboardData marks a matching entry as used and empties the system clipboard.
 * relaunch restarts the task after a 300 ms delay on the main thread.
 */
package com.torbedor.app.shortvideo.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.torbedor.app.host.api.host
import com.torbedor.app.shortvideo.EvaApplication
import com.torbedor.app.shortvideo.event.initAppData
import com.torbedor.app.shortvideo.main.MainActivity
import com.torbedor.base.bean.ClipboardData
import com.torbedor.base.provider.AppStartSource
import com.torbedor.base.provider.AppStartType
import com.torbedor.base.provider.IApplicationProvider
import com.torbedor.mmkvstore.KVStorage
import com.torbedor.utils.LOG
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ApplicationProviderObj: KVStorage(), IApplicationProvider {
    const val TAG = "IApplicationProvider"
    /**
     * Matching is exact and case-sensitive: "MAIN" gives the main plugin name, while "main" or any
     * other alias comes back unchanged.
     */
    override fun getPluginNameByAlias(alias: String) = when(alias) {
        "AD" -> "pluginwebdiff_ad_quyingba_eva"
        "MAIN" -> "pluginwebdiff_main_quyingba_eva"
        else -> alias
    }

    override val launcherActivity: Class<*>
        get() = MainActivity::class.java

    override val appStartSource: AppStartSource
        get() {
            // Any other string, such as "share", falls back to ICON, the same result as "icon".
            return when(initAppData.startSource) {
                "icon" -> AppStartSource.ICON
                "push" -> AppStartSource.PUSH
                "notification" -> AppStartSource.NOTIFICATION
                "deeplink" -> AppStartSource.DEEPLINK
                else -> AppStartSource.ICON
            }
        }
    override val appStartType: AppStartType
        get() {
            // Only "cold" yields COLD; anything else, such as "warm", is treated as HOT.
            return when(initAppData.startType) {
                "cold" -> AppStartType.COLD
                "hot" -> AppStartType.HOT
                else -> AppStartType.HOT
            }
        }
    override val isHuaweiStoreChannel: Boolean
        get() = "803017".contains(host().channelId)
    override var hasMainStarted = false
    private val _isStartFromTouFangStateFlow = MutableStateFlow(false)
    /**
     * Read-only view of the flag that only setStartFromTouFang changes; setting the same value
     * again does not notify collectors.
     */
    override val isStartFromTouFangStateFlow: StateFlow<Boolean> = _isStartFromTouFangStateFlow
    override fun setStartFromTouFang(isStart: Boolean) {
        _isStartFromTouFangStateFlow.value = isStart
    }
    const val KV_CONFIG_NAME = "application_cache_config"
    const val KEY_LAST_CLIPBOARD_WORD = "key_last_clipboard_word"
    /**
     * Seeded once, when the object initialises, from the stored last word. It falls back to an
     * empty string if the store or the key is missing, and the entry starts marked as consumed.
     */
    private val clipboardDataFlow = MutableStateFlow(ClipboardData(obtainSP(KV_CONFIG_NAME)?.getString(KEY_LAST_CLIPBOARD_WORD, "") ?: "", true))
    override val clipboardData: ClipboardData?
        get() = clipboardDataFlow.value

    private fun save(key: String, value: String) {
        obtainEditor(KV_CONFIG_NAME).apply {
            putString(key, value)
            doCommit(this)
        }
    }
    override fun updateClipboardData(content: String) {
        LOG.D(TAG, "clipboard updateClipboardData, content:$content")
        // Empty text is ignored. Non-empty text replaces the entry as unconsumed, in memory only,
        // and is not written to the store.
        if(content.isNotEmpty()) {
            clipboardDataFlow.value = ClipboardData(content, false)
        }
    }

    override fun clearClipboardData() {
        LOG.D(TAG, "clipboard clearClipboardData")
        // Only the persisted word is blanked; clipboardDataFlow keeps its current value.
        save(KEY_LAST_CLIPBOARD_WORD, "")
    }

    @SuppressLint("隐私-剪切板-写入")
    override fun consumeClipboardData(context: Context, content: String) {
        LOG.D(TAG, "clipboard consumeClipboardData, content:$content")
        clipboardDataFlow.value?.let { data ->
            if(data.content == content) {
                clipboardDataFlow.value = data.copy(isConsumed = true)
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(ClipData.newPlainText("", ""))
            }
        }
    }

    override fun relaunch(context: Context) {
        EvaApplication.coldLaunch = true
        // makeRestartActivityTask adds the NEW_TASK and CLEAR_TASK flags, so the start works even
        // from a non-Activity context. If the package has no launch intent, nothing is started and
        // only coldLaunch has changed.
        Handler(Looper.getMainLooper()).postDelayed({
            // 以新任务栈重启启动页，并结束当前任务栈
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launchIntent ->
                Intent.makeRestartActivityTask(launchIntent.component)?.let { intent ->
                    context.startActivity(intent)
                    if (context is Activity) {
                        ActivityCompat.finishAffinity(context)
                    }
                }
            }
        }, 300)
    }
}
