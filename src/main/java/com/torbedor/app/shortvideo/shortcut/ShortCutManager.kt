/*
 * Publishes the app's launcher dynamic shortcuts and carries out the one chosen. initShortCuts
 * builds four ShortcutInfo entries whose intents open MainActivity with the shortcut id stored as
 * an extra, and sets a preference flag so publishing happens once; teenager mode removes them and
 * resets that flag. performDispatch resolves the id from the launching intent, runs the matching
 * action, records a one-shot label and reports completion through updateInitAppData. tempPushId
 * and shortCutLabel hold values that are handed out once after an account name exists.
 */
package com.torbedor.app.shortvideo.shortcut

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import com.torbedor.app.account.api.account
import com.torbedor.app.shortvideo.EvaApplication
import com.torbedor.app.shortvideo.R
import com.torbedor.app.shortvideo.event.updateInitAppData
import com.torbedor.app.shortvideo.main.MainActivity
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.bean.ExternalVideoModel
import com.torbedor.eva.main.api.provider.IMainProvider
import com.torbedor.eva.main.api.provider.IMainTabProvider
import com.torbedor.shortplay.feed.api.provider.IPlayerProvider
import com.torbedor.shortplay.mine.api.provider.mine
import com.torbedor.shortplay.operation.api.IOperationCfgProvider
import com.torbedor.utils.HandlerUtil
import com.torbedor.utils.LOG
import com.torbedor.utils.db.SPHelperTemp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ShortCutManager {
    const val TAG = "ShortCutManager"
    /**
     * Preference key that is true after initShortCuts has published and false after
     * clearShortcuts, so publishing repeats only after a reset.
     */
    const val SP_KEY_SHORTCUT_INIT = "shortcut_init"

    // Read once: cleared after reading when an account name is present
    var tempPushId: String? = null
        get() {
            // With an empty account name the value is kept, so a read before login returns it and
            // the first read after login returns it again and then nulls it.
            val pushId = field
            if (account().getName().length > 0) {
                field = null
            }
            return pushId
        }

    // Read once: cleared after reading when an account name is present
    var shortCutLabel: String? = null
        get() {
            val label = field
            if (account().getName().length > 0) {
                field = null
            }
            return label
        }

    fun performDispatch(activity: Activity, intent: Intent?) {
        // The target extra written by createIntent wins; the intent action is the fallback when
        // that extra is missing.
        val shortcutId = intent?.extras?.getString(SHORTCUT_PARAM_TARGET)
            ?: getShortId(intent?.action)

        // An extra holding an unknown id is still non-null, so doShortcutAction runs with no
        // branch matching and the delayed flag clear is still posted.
        if (shortcutId != null) {
            doShortcutAction(activity, shortcutId)
            // Clears the flag that the coin and feedback branches set, 800 ms after dispatch; it
            // is posted for every resolved id.
            HandlerUtil.postDelay(800) {
                IOperationCfgProvider.insOrNull()?.clearShortCutFlag()
            }
        }
    }



    /**
     * With a model, opens the episode player at the collection's order (default 1) and play id
     * (default empty), then selects the recommend feed tab; with a null model it selects the store
     * tab instead.
     */
    fun goEpisodesPlay(videoModel: VideoModel?) {
        videoModel?.run {
            IPlayerProvider.insOrNull()?.run {
                val playId = getCollectionInfo()?.getPlayId() ?: ""
                val episodesIndex = getCollectionInfo()?.getOrder() ?: 1

                val bundle = Bundle()
                bundle.putString("from_scene", "shortcut")
                // Only an ExternalVideoModel carries watchProgress; any other model starts from 0.
                bundle.putLong("feed_now_video_progress", (videoModel as? ExternalVideoModel)?.watchProgress ?: 0L)

                goEpisodesPlay(episodesIndex, playId, bundle)
            }
            IMainTabProvider.insOrNull()?.run {
                // The outer Main tab is pointed at MainRecommend before MainRecommend is pointed
                // at its feed subtab.
                setCurTabIndex(IMainTabProvider.Tab.MainRecommend.index, IMainTabProvider.Tab.Main)
            }
            IMainTabProvider.insOrNull()?.run {
                setCurTabIndex(IMainTabProvider.Tab.MainRecommendFeed.index, IMainTabProvider.Tab.MainRecommend)
            }
        } ?: run {
            IMainTabProvider.insOrNull()?.run {
                setCurTabIndex(IMainTabProvider.Tab.MainStore.index, IMainTabProvider.Tab.Main)
            }
        }
    }


    /**
     * Plays on from the latest played collection, on the main thread.
     */
    private suspend fun continuePlayShortcut() {
        val videoModel = mine().getLatestPlayedCollection()
        // The latest collection is fetched inside a background coroutine, and goEpisodesPlay
        // changes tabs and screens, so it is moved to the UI thread.
        EvaApplication.instance.runOnUIThread { goEpisodesPlay(videoModel) }
    }

    private suspend fun cleanCacheShortcut() {
        mine().cleanCache()
    }

    /**
     * Extra key under which createIntent stores the shortcut id; performDispatch reads it first.
     */
    const val SHORTCUT_PARAM_TARGET = "shortcut_target"

    /**
     * These actions are set on the shortcut intents and let getShortId recover the id when the
     * extra is absent.
     */
    const val SHORTCUT_ACTION_CONTINUE_PLAY =
        "com.torbedor.app.shortplay.quyingba.continue.play"
    const val SHORTCUT_ACTION_FREE_GET_COIN =
        "com.torbedor.app.shortplay.quyingba.free.get.coin"
    const val SHORTCUT_ACTION_FEEDBACK =
        "com.torbedor.app.shortplay.quyingba.feedback"
    const val SHORTCUT_ACTION_CLEAN_CACHE =
        "com.torbedor.app.shortplay.quyingba.clean.cache"

    private fun clearShortcuts(context: Context?) {
        // The ShortcutManager API exists from API 25; below that nothing is removed and the flag
        // is left as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

        val shortcutManager = context?.getSystemService(ShortcutManager::class.java)
        shortcutManager?.removeAllDynamicShortcuts()

        // Resetting the flag lets initShortCuts publish again once teenager mode is off.
        SPHelperTemp.getInstance().setBoolean(SP_KEY_SHORTCUT_INIT, false)
    }

    fun initShortCuts(context: Context?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

        // Checked before the init flag, so every call made in teenager mode clears the shortcuts.
        if (IMainProvider.insOrNull()?.isInTeenagerMode == true) {
            clearShortcuts(context)
            return
        }
        if (SPHelperTemp.getInstance().getBoolean(SP_KEY_SHORTCUT_INIT, false)) return
        if (context == null) return
        LOG.D(TAG, "init")

        val shortcutItemContinuePlay = getShortcutInfo(
            context, SHORTCUT_ACTION_CONTINUE_PLAY, SHORTCUT_ID_CONTINUE_PLAY, SHORTCUT_NAME_CONTINUE_PLAY,
            R.drawable.shortcut_continue_play, null, 0
        )

        val shortcutItemFreeGetCoin = getShortcutInfo(
            context, SHORTCUT_ACTION_FREE_GET_COIN, SHORTCUT_ID_FREE_GET_COIN, SHORTCUT_NAME_FREE_GET_COIN + context.getString(R.string.vest_str_coin_name),
            R.drawable.shortcut_free_get_coin, null, 1
        )

        val shortcutItemFeedback = getShortcutInfo(
            context, SHORTCUT_ACTION_FEEDBACK, SHORTCUT_ID_FEEDBACK, SHORTCUT_NAME_FEEDBACK,
            R.drawable.shortcut_feedback, null, 2
        )

        val shortcutItemCleanCache = getShortcutInfo(
            context, SHORTCUT_ACTION_CLEAN_CACHE, SHORTCUT_ID_CLEAN_CACHE, SHORTCUT_NAME_CLEAN_CACHE,
            R.drawable.shortcut_clean_cache, null, 3
        )

        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // Display order comes from the ranks 0 to 3 passed above, not from the order of this list.
        val shortcuts = ArrayList<ShortcutInfo?>().apply {
            add(shortcutItemCleanCache)
            add(shortcutItemFeedback)
            add(shortcutItemFreeGetCoin)
            add(shortcutItemContinuePlay)
        }
        // Replaces every existing dynamic shortcut with these four.
        shortcutManager.dynamicShortcuts = shortcuts

        SPHelperTemp.getInstance().setBoolean(SP_KEY_SHORTCUT_INIT, true)
    }

    private fun doShortcutAction(activity: Activity, shortcutId: String) {
        when (shortcutId) {
            SHORTCUT_ID_CONTINUE_PLAY -> {
                // The coroutine is not tied to the activity; shortCutLabel is set right away,
                // before playback or cleaning finishes.
                GlobalScope.launch {
                    continuePlayShortcut()
                }
                shortCutLabel = SHORTCUT_NAME_CONTINUE_PLAY
            }
            SHORTCUT_ID_FREE_GET_COIN -> {
                mine().startWelfareWallet()
                // Set only by branches that open another screen; performDispatch clears it 800 ms
                // later.
                IOperationCfgProvider.insOrNull()?.setShortCutFlag(true)
                shortCutLabel = SHORTCUT_NAME_FREE_GET_COIN + activity.getString(R.string.vest_str_coin_name)
            }
            SHORTCUT_ID_FEEDBACK -> {
                mine().startFeedbackActivity()
                IOperationCfgProvider.insOrNull()?.setShortCutFlag(true)
                shortCutLabel = SHORTCUT_NAME_FEEDBACK
            }
            SHORTCUT_ID_CLEAN_CACHE -> {
                GlobalScope.launch {
                    cleanCacheShortcut()
                }
                shortCutLabel = SHORTCUT_NAME_CLEAN_CACHE
            }
        }
       // Runs whichever branch matched, including none.
       updateInitAppData { AppInitUtils.InitType.shortcutActionDone }
    }

    /**
     * Maps each action constant to its id; any other action, including null, yields null, so
     * performDispatch does nothing.
     */
    private fun getShortId(action: String?): String? {
        return when (action) {
            SHORTCUT_ACTION_CONTINUE_PLAY -> SHORTCUT_ID_CONTINUE_PLAY
            SHORTCUT_ACTION_FREE_GET_COIN -> SHORTCUT_ID_FREE_GET_COIN
            SHORTCUT_ACTION_FEEDBACK -> SHORTCUT_ID_FEEDBACK
            SHORTCUT_ACTION_CLEAN_CACHE -> SHORTCUT_ID_CLEAN_CACHE
            else -> null
        }
    }



    /**
     *  shortcutId
     */
    const val SHORTCUT_ID_CONTINUE_PLAY = "continue_play"
    /**
     * Also used as ShortcutInfo ids, so republishing with the same id replaces the earlier entry.
     */
    const val SHORTCUT_ID_FREE_GET_COIN = "free_get_coin"
    const val SHORTCUT_ID_FEEDBACK = "complaint_feedback"
    const val SHORTCUT_ID_CLEAN_CACHE = "one_key_clean_cache"

    /**
     *  shortcutName
     */
    const val SHORTCUT_NAME_CONTINUE_PLAY = "继续追剧"
    const val SHORTCUT_NAME_FREE_GET_COIN = "免费领"
    const val SHORTCUT_NAME_FEEDBACK = "投诉反馈"
    const val SHORTCUT_NAME_CLEAN_CACHE = "一键清缓存"

    private fun getShortcutInfo(
        context: Context,
        action: String?,
        id: String,
        name: String,
        resIcon: Int?,
        extras: Bundle?,
        rank: Int
    ): ShortcutInfo? {
        // initShortCuts returns early below API 25, so this null is never produced on that path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return null

        // The same text is used for both the short and the long label.
        val builder = ShortcutInfo.Builder(context, id)
            .setIntent(createIntent(context, action, id, extras))
            .setShortLabel(name)
            .setLongLabel(name)
            .setRank(rank)

        // A null resource id leaves the shortcut without an icon.
        resIcon?.let {
            val icon = Icon.createWithResource(context, it)
            builder.setIcon(icon)
        }
        return builder.build()
    }

    private fun createIntent(context: Context, act: String?, id: String, extras: Bundle?): Intent {
        val intent = Intent().apply {
            // The action is set even though the target extra is read first, so getShortId can
            // still resolve the id from the action.
            action = act
            setClass(context, MainActivity::class.java)

            val bundle = Bundle().apply {
                // Caller extras are copied before the target id, so an extra with the same key
                // cannot override it.
                if (extras != null) { putAll(extras) }
                putString(SHORTCUT_PARAM_TARGET, id)
            }
            putExtras(bundle)

            // NEW_TASK is needed for a launch from the launcher; CLEAR_TOP with SINGLE_TOP reuses
            // an existing MainActivity instance instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        return intent
    }
}
