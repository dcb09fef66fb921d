/*
 * Shows an ongoing "continue playing" notification for the latest watched video of collection type
 * 1 when the app goes to the background. actualNotify loads that record and its cover on an IO
 * coroutine, then showVideoHistoryNotify builds a RemoteViews layout and posts it through
 * NotificationUtil. On makers other than vivo and Xiaomi the layout shows an elapsed-time header,
 * and startLoop begins a main-thread handler loop that rebuilds the notification through
 * actualNotify(true) when that label should change. showTime, updateTime and isShowing are shared
 * by the loop, and dismissNotify resets them.
 */
package com.torbedor.base.notify

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torbedor.app.host.api.host
import com.torbedor.app.track.doTrackEvent
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.app.vod.scene.data.model.getExtraData
import com.torbedor.base.LibBusinessBase
import com.torbedor.base.os.Screen
import com.torbedor.base.view.CoverAiBinding
import com.torbedor.base.view.CoverAiState
import com.torbedor.base.view.CoverAiThumbnail
import com.torbedor.eva.base.R
import com.torbedor.imageloader.transform.RoundBorderTransformation
import com.torbedor.imageloader.util.dip2px
import com.torbedor.utils.AppLifecycleManager
import com.torbedor.utils.livedatabus.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 *  现历播放记录保存通知
 */
object VideoHistoryNotification : Handler.Callback {

    @JvmStatic
    private val TAG = "VideoHistoryNotify"

    /**
     * Single notification type used for showing, permission checks and dismissal, so all of them
     * act on the same notifyId.
     */
    @JvmStatic
    private val notifyType = NotificationType.RECENTLY_VIEWED

    /**
     * Gates handleMessage: once dismissNotify clears it, a tick that is already queued does
     * nothing and posts no further ticks.
     */
    @JvmStatic
    private var isShowing = false

    const val MSG_UPDATE_TIME = 1

    // 记录开始显示和更新时间
    private var showTime = 0L
    /**
     * Both hold SystemClock.uptimeMillis values, and both are 0 while nothing is shown; with
     * updateTime at 0, the first check after the first minute always passes because uptime is far
     * above 60000.
     */
    private var updateTime = 0L

    // 保存当前的对象
    private lateinit var videoItem: VideoModel


    /**
     * Built with this object as callback, so every message posted here is handled by handleMessage
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper(), this)

    /**
     * Must run before the observer can react; observeForever keeps it active with no lifecycle
     * owner until curPlayerListenerDestroy removes it.
     */
    fun init() {
        curPlayerListenerInit()
    }

    /**
     * Registers an observer whose update does nothing with Screen.Observable; destroy clears all
     * observers of it.
     */
    private fun initForBroadcast() = object : java.util.Observer {
        override fun update(o: java.util.Observable?, arg: Any?) {
        }
    }.apply {//初始化广播
        Screen.Observable.addObserver(this)
    }

    /**
     * Only the move to background triggers a refresh, with isFromUpdate false, so tracking runs
     * and the elapsed-time loop restarts from zero.
     */
    val appLifecycleCallBack: AppLifecycleManager.Callback = object :AppLifecycleManager.Callback {


        override fun onForeground() {
        }

        override fun onBackground() {
            actualNotify()
        }

    }

    /**
     * 监听当前正在播放的视频ID
     *
     */
    @JvmStatic
    private val observerCurPlayingVideoId: Observer<String> = Observer<String> { vid ->
        NotificationUtil.dismissByVideoId(vid)
    }

    /**
     * 显示通知
     *
     * @param videoItemTemp 视频item
     * @param isFromUpdate 是否来自更新
     * @param coverBitmap 下载的视频封面
     */
    private fun showVideoHistoryNotify(
        videoItemTemp: VideoModel,
        isFromUpdate: Boolean,
        coverBitmap: Bitmap?
    ) {
        // Assigned before any early return because startLoop puts videoItem into the message, and
        // a lateinit read before assignment throws.
        videoItem = videoItemTemp
        val playId = videoItemTemp.collectionInfo?.playId
        if (playId.isNullOrEmpty()) return

        val ctx = LibBusinessBase.impl()?.application ?: return
        val packageName = ctx.packageName
        val contentTitle = ctx.getString(R.string.lib_business_base_continue_play)
        // Runs before the notification is built, so on a fresh show the header text computes
        // against the new showTime and reads "刚刚".
        startLoop(isFromUpdate)
        val trackArgs = "关闭通知"

        // Sets the title, the tap intent that opens TranslucentActivity with play details, and the
        // delete intent that reports trackArgs; NotificationUtil.show receives it together with
        // the layout lambda.
        val builderFromRepo: (NotificationCompat.Builder, NotificationType) -> Unit = { builder, type ->
            builder
                .setContentTitle(contentTitle)
                .setContentIntent(
                    PendingIntent.getActivity(
                        ctx,
                        4097,
                        TranslucentActivity.intent(
                            ctx, playId, videoItem.collectionInfo?.playName,
                            videoItem.collectionInfo?.order, type.notifyId,
                            videoItem.getExtraData("watch_progress ", 0L), false
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setDeleteIntent(NotificationUtil.pendingIntent(type.notifyId, 4099, trackArgs))
        }

        NotificationUtil.show(
            notifyType,
            builderFromRepo
        ) { builder: NotificationCompat.Builder, notifyType: NotificationType ->
            val config =
                LibBusinessBase.impl() ?: return@show
            val notifyId = notifyType.notifyId
            val remoteView = RemoteViews(
                packageName,
                R.layout.lib_business_base_notification_layout_for_continue_play
            )

            // coverBitmap is null when loading failed or the bitmap was recycled.
            remoteView.setImageViewBitmap(R.id.ivVideoCover, coverBitmap)

            // 非 vivo、非小米 显示自定义头部
            if (getCustomRemoteWrapper()) {
                remoteView.setViewVisibility(R.id.custom_ll, View.VISIBLE)
                remoteView.setImageViewResource(R.id.id_icon,config.logoResId)
                // Elapsed time is uptime minus showTime in whole seconds, for example 125000 ms
                // gives 125 s and the text "2分钟前" after the app name.
                remoteView.setTextViewText(R.id.id_time,
                    host().appName + " " + getTimeStr(( SystemClock.uptimeMillis() -showTime )/1000) )
            } else {
                // vivo/小米 隐藏
                remoteView.setViewVisibility(R.id.custom_ll, View.GONE)
            }

            //小米 自定义布局
            if (Build.MANUFACTURER.equals("XIAOMI", true)) {
                remoteView.setViewPadding(R.id.id_root, 0, 0, 0, 10)
            }

            // 通知标题
            remoteView.setTextViewText(R.id.notification_title, videoItem.collectionInfo?.playName)
            // Only collection type 1 gets a body line; with a null order the placeholder "-" is
            // formatted in.
            if (videoItem.collectionInfo?.collectionType == 1) {
                val moreText = ctx.getString(R.string.lib_business_base_play_to_x_index)
                val replaceString =
                    String.format(moreText, videoItem.collectionInfo?.order?.toString() ?: "-")
                remoteView.setTextViewText(R.id.notification_body, replaceString)
            }

            // Uses the same request code 4097 as the content intent, and FLAG_UPDATE_CURRENT makes
            // the newest extras replace those of the existing PendingIntent.
            remoteView.setOnClickPendingIntent(
                R.id.id_root,
                PendingIntent.getActivity(
                    ctx,
                    4097,
                    TranslucentActivity.intent(
                        ctx, playId, videoItem.collectionInfo?.playName,
                        videoItem.collectionInfo?.order, notifyId,
                        videoItem.getExtraData("watch_progress ", 0L), false
                    )
                    , PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            remoteView.setOnClickPendingIntent(
                R.id.ivCloseNotify,
                NotificationUtil.pendingIntent(
                    notifyId,
                    4099,
                    trackArgs
                )
            )

            // Ongoing and not auto-cancelled, so the notification stays until dismissNotify or a
            // dismissal by video id removes it.
            builder
                .setSmallIcon(config.logoResId)
                .setContent(remoteView)
                .setCustomContentView(remoteView)
                .setCustomBigContentView(remoteView)
                .setCustomHeadsUpContentView(remoteView)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false)
                .setOngoing(true)
        }
        // Periodic refreshes pass isFromUpdate true, so the pop_push event is sent only once per
        // fresh show.
        if (!isFromUpdate) {
            val showVideoHistoryTrack = { json: JSONObject ->
                json.put("collection_code", playId)
                Unit
            }
            showVideoHistoryTrack.doTrackEvent("pop_push", JSONObject())
        }
    }



    /**
     * Returns the launched Job; both the background callback and the refresh loop come through
     * here.
     */
    private fun actualNotify(  isFromUpdate: Boolean =false ) = GlobalScope.launch(Dispatchers.IO) {
        val app = LibBusinessBase.impl()?.application ?: return@launch
        val execOp =
            LibBusinessBase.impl() ?: return@launch
        val lastVideoModel = execOp.findLastVideoByCollectionType(
            mutableListOf(
                1
            )
        ) ?: return@launch
        // For example order 10 with currentCount 10 removes the notification instead of showing
        // it.
        if (lastVideoModel.collectionInfo?.order == lastVideoModel.collectionInfo?.currentCount) {
            dismissNotify()
            return@launch
        }

        // Overlay state is read once, before the cover request starts.
        val isOverlay = CoverAiBinding.stateOf(lastVideoModel) ==CoverAiState.OVERLAY

        // The collection cover takes precedence over the model cover.
        val cover = (lastVideoModel.collectionInfo?.cover ?: lastVideoModel.cover)
        getBitmap(
            cover, app, 27, 40, 2
        ) { needBitmap: Bitmap? ->
            var b = if(needBitmap?.isRecycled == true) null else needBitmap
            if (b!=null && isOverlay) {
                b = CoverAiThumbnail.createForCover(app, b, true, dip2px(2, app))
            }
            showVideoHistoryNotify(lastVideoModel, isFromUpdate,b)
        }
    }

    /**
     * 此能力目前未启用 , 启用前需要注意下 LiveDataBus.get().destory() 的调用时机对当前业务的影响
     *
     */
    @Deprecated("此能力目前未启用 , 启用前需要注意下 LiveDataBus.get().destory() 的调用时机对当前业务的影响")
    private fun curPlayerListenerDestroy() {
        LiveDataBus.get()
            .withSticky("当前正在播放的VideoID", String::class.java)
            .removeObserver(observerCurPlayingVideoId)
    }

    /**
     * 监听当前播放的视频ID
     *
     */
    private fun curPlayerListenerInit(){
        LiveDataBus.get()
            .withSticky("当前正在播放的VideoID", String::class.java)
            .observeForever(observerCurPlayingVideoId)
    }

    /**
     *  封面加载
     *
     * @param url cover
     *
     * TODO 下载出的是静态图片 ， 暂时不支持Gif
     */
    private fun getBitmap(
        url: String?, context: Context,
        widthDp: Int,
        heightDp: Int,
        corners :Int,
        loadBitmapDone: (Bitmap?) -> Unit,
    ): Target<Bitmap> {

        // Transformations run in order: centre crop, stroked border, then rounded corners, all at
        // the dp sizes converted to pixels.
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundBorderTransformation(
                            dip2px(corners, context),
                            context.resources.getDimension(R.dimen.vest_dimen_width_cover_stroke) ,
                            context.getColor(R.color.vest_color_cover_stroke)
                        ) ,RoundedCorners(dip2px(corners, context))
                    )
            )
            .into(object : CustomTarget<Bitmap>(dip2px(widthDp, context), dip2px(heightDp, context)) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    loadBitmapDone(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    loadBitmapDone(null)
                }

                // Nothing to release here because the target keeps no reference to the bitmap
                // after handing it on.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }


    /**
     * Case-insensitive, so "Xiaomi" and "xiaomi" both count as Xiaomi; every other manufacturer
     * gets the custom header.
     */
    private fun getCustomRemoteWrapper():Boolean {
        // 非 vivo 且 非小米 时使用自定义布局
        return !"VIVO".equals(Build.MANUFACTURER, true) &&
                !"XIAOMI".equals(Build.MANUFACTURER, true)
    }

    /**
     * 59 gives "刚刚", 3599 gives "59分钟前", 7200 gives "2小时前".
     */
    private fun getTimeStr(seconds:Long) = when {
        seconds < 60 -> "刚刚"

        seconds < 3600 -> "${seconds/60}分钟前"

        else -> {
            "${seconds/3600}小时前"
        }
    }

    /**
     * 检查通知权限 , 如果 返回false , 并需要展示通知权限引导
     */
    private fun hasNotifyPermission() : Boolean {
        val checkAppPermission = NotificationUtil.appHasNotifyPermission()
        val checkChannelPermission = NotificationUtil.channelHasNotifyPermission(notifyType)
        // Comparing with == true means any result other than true for either check counts as no
        // permission.
        return checkAppPermission ==true && checkChannelPermission == true
    }

    /**
     * 引导开启通知
     *
     */
    private fun permissionTip() {
        NotifyPermission.showStylePermissionGuideDialog()
    }

    /**
     * 开始循环更新
     *
     */
    private fun startLoop(isFromUpdate: Boolean ) {
        // Without the time header there is nothing to refresh, so vivo and Xiaomi never start the
        // loop; isShowing is still set.
        if (getCustomRemoteWrapper() ) {
            if (!isFromUpdate) {
                showTime = SystemClock.uptimeMillis()
                // Removing pending ticks before posting keeps at most one tick queued, so repeated
                // shows never run loops in parallel.
                mainHandler.removeMessages(MSG_UPDATE_TIME)
                val message = Message.obtain()
                message.apply {
                    what = MSG_UPDATE_TIME
                    obj = videoItem
                }
                // First tick after 20 seconds; handleMessage then repolls every 2 seconds.
                mainHandler.sendMessageDelayed(message, 20 * 1000)
            }
        }
        isShowing = true
    }

    /**
     * Dismisses first so the pending tick is cancelled before the listeners are cleared.
     */
    fun destroy() {
        dismissNotify()
        Screen.Observable.deleteObservers()
        curPlayerListenerDestroy();
        NotifyBroadcastReceiver.clearEventHandle()
    }

    fun dismissNotify() {
        isShowing = false
        updateTime = 0L
        // Both times end up 0, so the next show starts from a clean elapsed-time state.
        showTime = updateTime
        mainHandler.removeMessages(MSG_UPDATE_TIME)
        NotificationUtil.dismissAndCollapseNotifyBar(notifyType.notifyId)
    }



    /**
     * Always returns true, marking every message as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_UPDATE_TIME && isShowing ) {
            val model = msg.obj as? VideoModel ?: return true
            val nowTime = SystemClock.uptimeMillis()
            val timeGap = (nowTime - showTime)/1000
            val needUpdate = when {
                // For example timeGap 4000 s refreshes only when at least an hour has passed since
                // updateTime, and timeGap 90 s refreshes once per minute; before 60 s the label
                // stays "刚刚" and nothing is rebuilt.
                timeGap >= 3600 ->  nowTime - updateTime >= 3600000

                timeGap >= 60 ->  nowTime - updateTime >= 60000

                else -> {
                    false
                }
            }
            if (needUpdate) {
                actualNotify(true)
                // Recorded when the refresh is launched, not when the coroutine finishes.
                updateTime = SystemClock.uptimeMillis()
            }

            mainHandler.removeMessages(MSG_UPDATE_TIME)
            // A copy is required because the looper recycles the handled message once
            // handleMessage returns.
            val message = Message.obtain(msg)
            message.apply {
                what = MSG_UPDATE_TIME
                obj = model
            }
            mainHandler.sendMessageDelayed(message, 2000L)
        }
        return true
    }

}
