/*
 * Renders the action row under each chat answer (like, dislike, copy, retry, share, save,
 * favorite, download and more) and runs whatever each button does. onBindViewHolder cleans up the
 * item's footerData list and then builds one tagged ImageView per entry. Clicks go to the
 * companion's static bodies, and those call back into the delegate's toggle, RPC, database and
 * tracking helpers. The selected flags inside FooterListItem.footerData hold the shared state.
 * Every toggle changes those flags first, then redraws icons from them, then persists them with
 * updateSelectInDB. The long-press bubble from showPop and the footer row read and write the same
 * flags.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.FooterDataFunction
import com.pelrilia.leopard.callbacks4.FooterDismissListener
import com.pelrilia.leopard.callbacks4.FooterDismissRunnable
import com.pelrilia.leopard.callbacks4.FooterItemClickListener
import com.pelrilia.leopard.callbacks4.FooterItemClickListener2
import com.pelrilia.leopard.callbacks4.FooterItemSecondaryClickListener
import com.pelrilia.leopard.callbacks4.FooterItemSupplier
import com.pelrilia.leopard.callbacks4.FooterItemTouchListener
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.callbacks4.FooterViewHolderClickListener
import com.pelrilia.leopard.callbacks4.RotateDrawableAnimatorListener

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alipay.android.phone.mobilesdk.permission.guide.ResUtil
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCFooterData
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper
import com.pelrilia.leopard.chat.dialog.TraceInfo
import com.pelrilia.leopard.chat.dialog.TraceInfoDialog
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.ViewType.FooterType
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounceNoEvent
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.push.PushAuthGuideManager
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.FeedbackImageView
import com.pelrilia.leopard.chat.widget.RatingDialog
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.sp.RatingSp
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.VideoUtil
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section

/**
 * One instance serves every footer item of a list. Because of that, the instance fields queryId,
 * traceId and recyclerView belong to the delegate rather than to a single row, and each bind
 * overwrites them.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FooterItemViewDelegate(private val listUnit: ListComponent) :
    ItemViewDelegate<FooterListItem, FooterItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    /**
     * The static methods here take the delegate and the views as plain arguments so that Java
     * callback objects can call them. They use only the public members of the delegate: logger,
     * the toggle helpers and canceledCollect.
     */
    companion object {
        /**
         * Shared by all delegate instances. canceledCollect resets it to empty.
         */
        var lastFavoriteId: String = ""

        // ---- The bodies the callbacks4 pieces run (Java), under the names they call ----

        /** The float bubble's like: marks the answer effective, refreshes both icons, then closes the bubble. */
        @JvmStatic
        fun onFloatLikeClick(delegate: FooterItemViewDelegate, data: FooterListItem, contentView: View, floatLike: ImageView, floatUnlike: ImageView, popupWindow: PopupWindow, isBelow: Ref.BooleanRef, view: View) {
            // The login check comes first. A guest tap therefore changes no state and only starts
            // the login flow.
            with(delegate) {
                if (!checkLogin("footer_like")) {
                    return
                }
                try {
                    logger.info("popupWindow dismiss click ll_float_like")
                    effective(data)
                    data.footerData.forEach {
                        if (it.type == "effective") {
                            floatLike.setImageResource(getRes(it.type, it.selected))
                            contentView.findViewById<View>(R.id.ll_float_like).visibility = View.VISIBLE
                        } else if (it.type == "ineffective") {
                            floatUnlike.setImageResource(getRes(it.type, it.selected))
                            contentView.findViewById<View>(R.id.ll_float_unlike).visibility = View.VISIBLE
                        }
                    }
                    // The 300 ms delay leaves the refreshed icon on screen briefly before the
                    // bubble animates away. isBelow picks the direction the dismiss animation
                    // uses.
                    contentView.postDelayed(FooterDismissRunnable(popupWindow, contentView, isBelow, delegate), 300L)
                    contentView.performUIFeedback(UIFeedback.TICK)
                } catch (e: Exception) {
                    logger.error("popupWindow dismiss error", e)
                }
            }
        }

        /**
         * Mirror of onFloatLikeClick for the dislike entry. It toggles through ineffective, so a
         * dislike clears any like, then redraws both bubble icons and schedules the same delayed
         * dismiss.
         */
        @JvmStatic
        fun onFloatUnlikeClick(delegate: FooterItemViewDelegate, data: FooterListItem, contentView: View, floatLike: ImageView, floatUnlike: ImageView, popupWindow: PopupWindow, isBelow: Ref.BooleanRef, view: View) {
            with(delegate) {
                if (!checkLogin("footer_dislike")) {
                    return
                }
                try {
                    logger.info("popupWindow dismiss click ll_float_unlike")
                    ineffective(data)
                    data.footerData.forEach {
                        if (it.type == "effective") {
                            floatLike.setImageResource(getRes(it.type, it.selected))
                            contentView.findViewById<View>(R.id.ll_float_like).visibility = View.VISIBLE
                        } else if (it.type == "ineffective") {
                            floatUnlike.setImageResource(getRes(it.type, it.selected))
                            contentView.findViewById<View>(R.id.ll_float_unlike).visibility = View.VISIBLE
                        }
                    }
                    contentView.postDelayed(FooterDismissRunnable(popupWindow, contentView, isBelow, delegate), 300L)
                    contentView.performUIFeedback(UIFeedback.TICK)
                } catch (e: Exception) {
                    logger.error("popupWindow dismiss error", e)
                }
            }
        }

        /**
         * Animated dismiss using the direction stored when the bubble was shown. If contentView is
         * null, the !! throws, and the catch below logs that like any other failure.
         */
        @JvmStatic
        fun dismissPopWindow(popupWindow: PopupWindow, contentView: View?, isBelow: Ref.BooleanRef, delegate: FooterItemViewDelegate) {
            try {
                FooterViewHelper.dismissPopWindowWithAnimation(popupWindow, contentView!!, isBelow.element)
            } catch (e: Exception) {
                delegate.logger.error("popupWindow dismiss error", e)
            }
        }

        /**
         * Touch interceptor for the bubble. Returning false lets the popup handle the touch, and
         * returning true consumes it.
         */
        @JvmStatic
        fun onPopupTouch(contentView: View, delegate: FooterItemViewDelegate, popupWindow: PopupWindow, isBelow: Ref.BooleanRef, v: View, event: MotionEvent): Boolean {
            // Only ACTION_DOWN is checked. Move and up events always pass through unhandled.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val popLocation = IntArray(2)
                contentView.getLocationOnScreen(popLocation)
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                // 点击在弹窗内部时不拦截
                if (rawX >= popLocation[0] && rawX <= popLocation[0] + contentView.width &&
                    rawY >= popLocation[1] && rawY <= popLocation[1] + contentView.height
                ) {
                    // The bounds test is inclusive and uses screen coordinates. Example: a 300x80
                    // bubble at (100, 200) accepts raw x from 100 to 400 and y from 200 to 280. A
                    // press at (50, 250) falls outside and dismisses the bubble.
                    return false
                }
                delegate.logger.info("popupWindow dismiss outside touchInterceptor" + popLocation[0])
                // If the animated dismiss fails, a plain dismiss still closes the bubble. The
                // outside touch is consumed either way.
                return try {
                    FooterViewHelper.dismissPopWindowWithAnimation(popupWindow, contentView, isBelow.element)
                    true
                } catch (e: Exception) {
                    delegate.logger.error("popupWindow dismiss error", e)
                    popupWindow.dismiss()
                    true
                }
            } else {
                return false
            }
        }

        /** A footer button's click: haptic, view event and tracking first, then the action of its type. */
        @JvmStatic
        fun onFooterDataClick(footerData: GRPCFooterData, delegate: FooterItemViewDelegate, data: FooterListItem, viewHolder: ViewHolder, imageView: ImageView, itemDelegate: FooterItemViewDelegate, view: View) {
            // The haptic tick, view event and footerItemClick tracking run before any login check,
            // so a click is reported even when a guest is sent to log in and the action is
            // skipped.
            with(delegate) {
                view.performUIFeedback(UIFeedback.TICK)
                ViewEvent.onFooterClickEvent(FooterType.fromString(footerData.type))
                logger.info("footerData onFooterClickEvent ,type=${footerData.type}")
                // footerItemClick reads the delegate's queryId and traceId, which come from the
                // most recent bind, not from data.
                footerItemClick(footerData.type)
                when (footerData.type) {
                    "effective" -> {
                        if (!checkLogin("footer_like")) {
                            return
                        }
                        // effectiveNormal toggles the like and redraws the footer row. The
                        // getSelect on the next line therefore sees the state after the click.
                        effectiveNormal(viewHolder, data)
                        // The float bar is offered only when the like ends selected and the
                        // section holds an HtmlItem or a creative item. Removing a like never
                        // shows it. The 500 ms post runs after the icon change.
                        if (getSelect("effective", data) && (isFRScene(data) || isCreativeScene(data))) {
                            (viewHolder.rootView.context as? Activity)?.let { activity ->
                                viewHolder.rootView.postDelayed({
                                    PushAuthGuideManager.tryShowChatFloatBar(activity)
                                }, 500L)
                            }
                        }
                    }

                    "ineffective" -> {
                        if (!checkLogin("footer_dislike")) {
                            return
                        }
                        ineffectiveNormal(viewHolder, data)
                        // The problem dialog opens only when this click left dislike selected.
                        // Cancelling a dislike shows nothing. The delay is 0 when the keyboard is
                        // closed and 300 ms otherwise.
                        if (getSelect("ineffective", data)) {
                            logger.info("feedback ineffective: ${data.queryId}, sectionId: ${data.sessionId}, start show ProblemFeedbackDialog")
                            view.postDelayed({
                                FooterViewHelper.showProblemFeedbackDialog(
                                    activity = viewHolder.itemView.context as AppCompatActivity,
                                    data = data
                                )
                            }, if (KeyboardWatcher.getInstance().keyboardClosed) 0L else 300L)
                        }
                    }

                    "badCase" -> {
                        if (!checkLogin("footer_badcase")) {
                            return
                        }
                        logger.info("feedback badCase: ${data.queryId}")
                        // Same keyboard-dependent delay as the dislike dialog. The activity cast
                        // requires the item's context to be an AppCompatActivity.
                        view.postDelayed({
                            FooterViewHelper.showBadCaseDialog(
                                activity = viewHolder.itemView.context as AppCompatActivity,
                                data = data
                            )
                        }, if (KeyboardWatcher.getInstance().keyboardClosed) 0L else 300L)
                    }

                    "copy" -> {
                        if (!checkLogin("footer_copy")) {
                            return
                        }
                        logger.info("copy queryId: ${data.queryId}")
                        doCopy(viewHolder, data)
                    }

                    "more" -> {
                        // The only type here with no login check. It just offers the push float
                        // bar when the context is an Activity.
                        logger.info("more clicked: ${data.queryId}")
                        (viewHolder.rootView.context as? Activity)?.let { activity ->
                            PushAuthGuideManager.tryShowChatFloatBar(activity)
                        }
                    }

                    "save" -> {
                        if (!checkLogin("footer_save")) {
                            return
                        }
                        logger.info("save queryId: ${data.queryId} sectionId: ${data.sessionId} sceneCode: ${data.sceneCode}")
                        listUnit.takeScreenshot(data.sessionId, data.queryId, data.sceneCode)
                    }

                    "retry" -> {
                        if (!checkLogin("footer_retry")) {
                            return
                        }
                        (data.section as? TraceAbility)?.tracer?.startTrace()
                        logger.info("retry queryId: ${data.queryId}, sectionId: ${data.sessionId}")
                        val utMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
                        utMonitorParams["inputType"] = "retry"
                        // The input type is marked as retry in the shared monitor params, and the
                        // footer is marked operated, before the last message is reset. If no
                        // message with a model option exists, nothing is resent.
                        listUnit.operateFooter(data.sessionId, data.queryId)
                        val message: Message? = listUnit.chatService.lastMessageWithModelOption()
                        message?.let {
                            // A new queryId, PENDING status and isCoverRetry false make the
                            // message go out again as a fresh request.
                            it.remakeQueryId()
                            it.isCoverRetry = false
                            it.status = Status.PENDING
                            listUnit.sendRetryMessageWithNotifyInputBlock(it)
                        }
                    }

                    "share" -> {
                        if (!checkLogin("footer_share")) {
                            return
                        }
                        logger.info("share more: ${data.queryId}")
                        ServiceLoader.findGlobalService(Router::class).from(this)
                            .path("chatShare")
                            .params {
                                it["sessionId"] = data.sessionId
                                it["queryId"] = data.queryId
                            }
                            .navigation()
                    }

                    "favorite" -> {
                        if (!checkLogin("footer_favorite")) {
                            return
                        }
                        logger.info("feedback collect: ${data.queryId}")
                        collect(viewHolder, data, viewHolder.rootView.context as Activity)
                    }

                    "download" -> {
                        if (!checkLogin("footer_download")) {
                            return
                        }
                        logger.info("download queryId: ${data.queryId}")
                        // Walks the parent section, which must be a DefaultSection, and starts one
                        // download per creative image, video or music item. A section with several
                        // creatives therefore downloads each of them.
                        for (luiItem in (data.parentNode as DefaultSection).items) {
                            if (luiItem is ChatListCreativeImageItem) {
                                if (luiItem.creativeId.isNotEmpty()) {
                                    logger.info("download ChatListCreativeImageItem: ${luiItem.creativeId}")
                                    PreviewDownloadHelper.preDownloadImage(
                                        imageView.context,
                                        luiItem.creativeId,
                                        listUnit.componentContext.lifecycleOwner
                                    )
                                } else {
                                    // An image with no creativeId is reported as a save failure
                                    // with code -16 instead of being downloaded.
                                    PerfMonitorManager.commonFailed(
                                        PerfMonitorConst.PERF_MONITOR_SAVE_IMG_SCUCCESS,
                                        "-16".toInt(), "creative id empty", null
                                    )
                                }
                            } else if (luiItem is ChatListCreativeVideoItem) {
                                if (luiItem.creativeId.isNotEmpty()) {
                                    logger.info("download ChatListCreativeVideoItem: ${luiItem.creativeId}")
                                    VideoUtil.addAiWatermarkAndDownload(
                                        imageView.context as AppCompatActivity,
                                        luiItem.creativeId
                                    )
                                } else {
                                    PerfMonitorManager.commonFailed(
                                        PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS,
                                        "-16".toInt(), "creative id empty", null
                                    )
                                }
                            } else if (luiItem is ChatListCreativeMusicItem) {
                                val creativeId = luiItem.creativeId
                                val videoId = luiItem.creativeMusicContent?.videoId
                                // Music needs both a creativeId and a videoId. The loading spinner
                                // is shown first, and the completion lambda restores the icon.
                                if (!videoId.isNullOrEmpty() && creativeId.isNotEmpty()) {
                                    logger.info("download ChatListCreativeMusicItem creativeId: $creativeId, videoId: $videoId")
                                    showMusicDownloadLoading(imageView)
                                    VideoUtil.addAiWatermarkAndDownloadMusicVideo(
                                        imageView.context as AppCompatActivity,
                                        creativeId,
                                        videoId
                                    ) {
                                        hideMusicDownloadLoading(imageView)
                                    }
                                } else {
                                    logger.info("download ChatListCreativeMusicItem creativeId or videoId empty, creativeId: $creativeId, videoId: $videoId")
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Clears the favorite state, runs and then drops any pending
         * FooterViewHelper.showingCollectRunnable, and shows the cancel toast. applicationContext
         * must not be null because of the !!. Unit is returned as Any.
         */
        @JvmStatic
        fun onCancelCollect(delegate: FooterItemViewDelegate, viewHolder: ViewHolder, data: FooterListItem, applicationContext: Context?): Any {
            delegate.canceledCollect(viewHolder.rootView, data)
            FooterViewHelper.showingCollectRunnable?.run()
            FooterViewHelper.showingCollectRunnable = null
            ToastUtils.showCustomToast(applicationContext!!, "已取消收藏", R.drawable.icon_green_select, Toast.LENGTH_SHORT)
            return Unit
        }

        /**
         * True only for footer entries of type "download", whatever their title.
         */
        @JvmStatic
        fun isMusicDownloadFooter(footerData: GRPCFooterData): Boolean = footerData.type == "download"

        /**
         * Unchecked casts from a plain Any callback object to the Kotlin function types that
         * FooterViewHelper.cancelCollection and removeAll expect. The object passed in must
         * implement the matching function type.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnB(f: Any) = f as (GRPCFooterData) -> Boolean

        /**
         * Builds the trace dialog from the tracer's flushed metrics, one TraceInfo per key, with
         * values turned into strings. data.section must be a TraceAbility, and the context must be
         * a FragmentActivity.
         */
        @JvmStatic
        fun onFooterHolderClick(viewHolder: ViewHolder, data: FooterListItem, view: View) {
            val traceInfoList = ArrayList<TraceInfo>()
            (data.section as TraceAbility).tracer?.flushMetrics()?.forEach { (key, value) ->
                traceInfoList.add(TraceInfo(key, value.toString()))
            }
            val dialog = TraceInfoDialog().addList(traceInfoList)
            dialog.queryId = data.queryId
            dialog.traceId = data.traceId
            dialog.show(viewHolder.rootView.context as FragmentActivity)
        }

        @JvmStatic
        fun logPopDismiss(delegate: FooterItemViewDelegate) {
            delegate.logger.info("popupWindow dismiss")
        }

        /**
         * RotateDrawable maps a level from 0 to 10000 onto fromDegrees to toDegrees. With the 0 to
         * 360 range set in showMusicDownloadLoading, level 2500 draws a 90 degree turn.
         */
        @JvmStatic
        fun updateMusicLoadingLevel(rotate: RotateDrawable, animation: ValueAnimator) {
            rotate.level = animation.animatedValue as Int
        }
    }

    /**
     * Public because the companion's static bodies log through it.
     */
    val logger : Logger = ServiceLoader.findGlobalService(Logger::class).tag("FooterItemViewDelegate")
    private val visualLogger: VisualLogger =
        ServiceLoader.findGlobalService(VisualLogger::class).tag("FooterItemViewDelegate")

    /**
     * The footer types this delegate knows how to show. getImageView adds only views whose type is
     * listed here, and the same list is passed to prepareFeedbackList.
     */
    private val functionArray: Array<String> = arrayOf(
        "badCase",
        "copy",
        "retry",
        "effective",
        "ineffective",
        "save",
        "download",
        "favorite",
        "more",
        "share"
    )

    /**
     * queryId and traceId are copied from each bound item. footerItemClick and footerItemExposure
     * read them, so they describe the last bind, not necessarily the row that was clicked.
     */
    var queryId = ""

    var traceId = ""

    /**
     * Holder for one footer row. rootView is the LinearLayout the buttons are added to. tvCost
     * shows the trace cost.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootView: LinearLayout = itemView.findViewById(R.id.tv_chat_footer_root)
        var queryId = ""
        /**
         * Maps each footer type to the ImageView last built for it. getImageView writes an entry
         * even for types it does not add to the layout.
         */
        val viewCache : MutableMap<String, ImageView> = mutableMapOf()
        val tvCost: TextView = itemView.findViewById(R.id.tv_cost)
    }

    /**
     * Creates a square icon the size of item_footer_action_size, tinted with the primary text
     * color. It is inserted at index only when its type is in functionArray; otherwise it is
     * returned detached. An addView failure is logged and the view is still returned.
     */
    fun getImageView(viewHolder: ViewHolder, index: Int, rootView: ViewGroup, data: GRPCFooterData): ImageView {
        val imageView = FeedbackImageView(viewHolder.rootView.context).apply {
            imageTintList = ContextCompat.getColorStateList(viewHolder.rootView.context, R.color.color_text_primary)
        }
        val dimen = viewHolder.rootView.context.resources.getDimensionPixelSize(R.dimen.item_footer_action_size)
        imageView.layoutParams = LinearLayout.LayoutParams(dimen, dimen)
        viewHolder.viewCache[data.type] = imageView
        if (functionArray.contains(data.type)) {
            try {
                logger.info("addView type: ${data.type}, type: ${data.type}")
                rootView.addView(imageView, index)
            } catch (e: Exception) {
                logger.info("addView error: ${e.message}")
            }
        }
        return imageView
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_chat_footer_view, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Set when the adapter attaches. The stack-from-end toggle in onBindViewHolder casts it and
     * needs it to be a GestureControlRecyclerView.
     */
    var recyclerView: RecyclerView? = null
    override fun onAttachedToView(view: RecyclerView) {
        this.recyclerView = view
    }

    /**
     * Order matters. The footerData list is filtered and the download entry fixed before the
     * button list is prepared. Selection state is saved before drawing. render-complete is
     * signalled only after firstRender-dependent work, and firstRender is cleared just before that
     * signal, so the fade, endTrace and stack toggle happen once per item.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder, data: FooterListItem, i: Int,
        payloads: List<Any>?
    ) {

        // 针对闪应用场景，直接自动确认不显示消息。
        if (listUnit.componentContext.scene.name == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            // In the flash-app creation scene no buttons are built. The item is still reported
            // rendered so that waiters are released.
            logger.info("footer onBindViewHolder flash app return")
            listUnit.notifyRenderComplete(data.queryId)
            return
        }
        // Recycled holders keep the buttons from the previous item, so the row is emptied before
        // it is rebuilt.
        if (viewHolder.rootView.childCount > 0) {
            logger.info("footer onBindViewHolder childCount: ${viewHolder.rootView.childCount}")
            viewHolder.rootView.removeAllViews()
        }

        // 过滤并排序 footer 按钮
        try {
            val filterList = FooterViewHelper.filterAndSortList(data.footerData)
            // The sorted list replaces footerData only when it is non-empty. If filtering removes
            // every entry, the original list stays.
            if (filterList.isNotEmpty()) {
                data.footerData = filterList
            }
        } catch (e: Exception) {
            logger.error("footer onBindViewHolder error: ${e.message}")
        }

        // A config switch either injects a music-video download placed before share, or removes
        // download entries from music sections.
        if (ConfigHelper.getCreativeMusicDownloadEnable()) {
            injectMusicVideoDownloadIfNeeded(data)
            ensureMusicDownloadBeforeShare(data)
        } else {
            removeMusicDownloadIfPresent(data)
        }

        queryId = data.queryId
        traceId = data.traceId
        // Live (non-history) items are persisted on bind, but only in the main chat scene, as
        // needDB decides. History items came from storage and are not written again.
        if (!data.history) {
            if (needDB()) {
                data.saveInDB()
            } else {
                logger.info("footer onBindViewHolder not saveInDB")
            }
        }
        var isLast = false
        if (listUnit.isLastQuery(data.queryId)) {
            isLast = true
        }


        logger.info("footer onBindViewHolder queryId=${data.queryId}")
        logger.info("footer onBindViewHolder isLast: $isLast, hasNewQuery: ${data.hasNewQuery}")
        val footerDataList  = arrayListOf<GRPCFooterData>()
        val footerDataList2 = arrayListOf<GRPCFooterData>()

        // Fills footerDataList with the buttons to draw, based on whether this is the last query.
        // Only footerDataList is rendered below.
        FooterViewHelper.prepareFeedbackList(viewHolder, data, isLast, functionArray, footerDataList, footerDataList2)

        footerDataList.forEachIndexed { index, footerData ->
            logger.info("footerData forEachIndexed index$index ,type=${footerData.type}")
            val imageView = getImageView(viewHolder, index, viewHolder.rootView, footerData)
            (imageView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = if (index != 0) {
                viewHolder.rootView.context.resources.getDimensionPixelSize(R.dimen.dp_8)
            } else {
                0
            }
            // The type tag is what freshCollect and freshLikeAndUnLike use to find the favorite,
            // like and dislike views again later.
            imageView.tag = footerData.type
            if (imageView.tag == "badCase") {
            }
            // getRes also fires an exposure event for the type, so every bind reports each shown
            // button.
            imageView.setImageResource(getRes(footerData.type, footerData.selected))
            imageView.setOnClickListenerWithDebounceNoEvent(FooterItemClickListener2(footerData, this, data, viewHolder, imageView, this))
        }

        // Only the first bind of a live item fades in and ends the trace. Rebinding or scrolling
        // back shows the row immediately.
        if (data.firstRender && !data.history) {
            animateView(viewHolder.itemView)
            if (data.section is TraceAbility) {
                val traceAbility = data.section as TraceAbility
                traceAbility.tracer?.endTrace()
            }
        }
        listUnit.itemRenderNotifyManager?.run {
            this.addRenderItem(data.uniqueTag, data.itemId)
            this.addLastRenderItem(data.uniqueTag, data.itemId, data.history)
        }
        // When history loads and the last query's footer renders for the first time, the list
        // switches to stack from end so the newest item sits at the bottom.
        if (data.firstRender && data.history && isLast) {
            (recyclerView as GestureControlRecyclerView).toggleStackFromEnd(true)
        }
        data.firstRender = false
        listUnit.notifyRenderComplete(data.queryId)
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe footer notifyRenderComplete")
        // 预览生图下 footer 顶部间距为 16，否则为 24
        val paddingTop = if (isPreviewCreative(data.queryId, listUnit.luiList)){
            16f.dp2px().toInt()
        }else {
            24f.dp2px().toInt()
        }

        // Top padding is 16 dp when the query's section holds a creative preview and 24 dp
        // otherwise. Only the last item gets 30 dp of bottom padding.
        if (isLast) {
            viewHolder.itemView.setPadding(0, paddingTop, 0, 30f.dp2px().toInt())
        } else {
            viewHolder.itemView.setPadding(0, paddingTop, 0, 0)
        }

        // The cost label is shown only for live items whose section is a TraceAbility and contains
        // a UserTextItem. The early returns skip the label setup, and they sit after all render
        // work is already done.
        if (data.history) {
            viewHolder.tvCost.visibility = View.GONE
        } else {
            if (data.section !is TraceAbility) {
                viewHolder.tvCost.visibility = View.GONE
                return
            }
            // 无用户输入项的 section 不显示
            if (getUserTextItem(data.section) == null) {
                viewHolder.tvCost.visibility = View.GONE
                return
            }
            // 会员或公测开关开启时才显示
            val isVipFlag =
                AccountManagerService.getSettingInfo().get("staticMemberFlag")
            val isOpenBeta =
                AccountManagerService.getSettingInfo().get("openBetaSwitch")
            logger.info("staticMemberFlag :${isVipFlag} openBetaSwitch:${isOpenBeta}")
            // Either setting at "Y" shows the label. Any other value, including an absent one,
            // hides it.
            if (isVipFlag == "Y" || isOpenBeta == "Y") {
                viewHolder.tvCost.visibility = View.VISIBLE
            } else {
                viewHolder.tvCost.visibility = View.GONE
            }

            // let is called on the nullable result, so a missing tracer or a null costTime both
            // give "--".
            var tvCostStr = (data.section as? TraceAbility)?.tracer?.costTime().let {
                if (it == null) {
                    "--"
                } else {
                    // Two decimals in the default locale. A cost of 3.14159 becomes "3.14", and
                    // then " s" is appended.
                    String.format("%.2f", it)
                }
            }
            tvCostStr += " s"
            viewHolder.tvCost.text = tvCostStr
            logger.info("footer tvCost: $tvCostStr")
            // The click listener is attached only after the TraceAbility check above has passed.
            viewHolder.tvCost.setOnClickListenerWithDebounce(FooterViewHolderClickListener(viewHolder, data))
        }
    }

    /**
     * 登录校验：需要登录时跳过操作并暂停音乐，返回 false
     */
    private fun checkLogin(scene: String): Boolean {
        val loginLogger: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val isGuestMode = AccountManagerService.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: $scene, isGuestMode: $isGuestMode")
        // checkAndLogin returning true means a login is needed. Music is paused and the caller
        // must abandon the action.
        if (AccountManagerService.checkAndLogin(scene, mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: $scene, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return false
        }
        loginLogger?.info("[LoginCheck] Scene: $scene, execute action")
        return true
    }

    /**
     * Returns the first UserTextItem in the section, or null when the section or its items are
     * null.
     */
    private fun getUserTextItem(section: LuiSection?): UserTextItem? {
        section?.items?.forEach {
            if (it is UserTextItem) {
                return it
            }
        }
        return null
    }

    /**
     * 点赞功能
     */
    private fun effective(data: FooterListItem) {
        // Used by the float bubble. It toggles exactly like effectiveNormal but reports the click
        // itself instead of redrawing the footer row.
        logger.info("feedback effective: ${data.queryId}, sectionId: ${data.sessionId}")
        listUnit.operateFooter(data.sessionId, data.queryId)
        // Like and dislike exclude each other. Dislike is cleared first, then like flips. Example:
        // with dislike on, tapping like leaves dislike off and like on, and sends "effective".
        setSelect("ineffective", data, false)
        if (getSelect("effective", data)) {  // 点赞后再次点击取消点赞
            setSelect("effective", data, false)
            rpcFeedBack("cancel", data)
        } else {
            setSelect("effective", data, true)
            rpcFeedBack("effective", data)
        }
        updateSelectInDB(data)

        val utParams: MutableMap<String, String> = HashMap()
        utParams["queryId"] = data.queryId
        utParams["serverTraceId"] = data.traceId
        LPSpmUtil.click("a5053.b126268.c418352.d578863", utParams)
    }

    /**
     * Footer-row version of the like toggle. It also redraws both row icons from the updated flags
     * before persisting them.
     */
    private fun effectiveNormal(viewHolder: ViewHolder, data: FooterListItem) {
        logger.info("feedback effectiveNormal: ${data.queryId}, sectionId: ${data.sessionId}")
        listUnit.operateFooter(data.sessionId, data.queryId)
        setSelect("ineffective", data, false)
        if (getSelect("effective", data)) {  // 点赞后再次点击取消点赞
            setSelect("effective", data, false)
            rpcFeedBack("cancel", data)
        } else {
            setSelect("effective", data, true)
            rpcFeedBack("effective", data)
        }
        freshLikeAndUnLike(viewHolder.rootView, data)
        updateSelectInDB(data)
    }

    /**
     * 点踩功能
     */
    fun ineffective(data: FooterListItem) {
        logger.info("feedback ineffective: ${data.queryId}, sectionId: ${data.sessionId}")
        // Same exclusion in reverse. Like is cleared first, then dislike flips, and the result is
        // sent as "ineffective" or "cancel".
        listUnit.operateFooter(data.sessionId, data.queryId)
        setSelect("effective", data, false)
        if (getSelect("ineffective", data)) {  // 点踩后再次点击取消点踩
            setSelect("ineffective", data, false)
            rpcFeedBack("cancel", data)
        } else {
            setSelect("ineffective", data, true)
            rpcFeedBack("ineffective", data)
        }
        updateSelectInDB(data)

        val utParams: MutableMap<String, String> = HashMap()
        utParams["queryId"] = data.queryId
        utParams["serverTraceId"] = data.traceId
        LPSpmUtil.click("a5053.b126268.c418352.d578866", utParams)

    }

    /**
     * Footer-row dislike. A new dislike sends no feedback RPC from here; only a cancel sends one.
     * The icons are redrawn and the state is persisted.
     */
    private fun ineffectiveNormal(viewHolder: ViewHolder, data: FooterListItem) {
        logger.info("feedback ineffectiveNormal: ${data.queryId}, sectionId: ${data.sessionId}")
        listUnit.operateFooter(data.sessionId, data.queryId)
        setSelect("effective", data, false)
        if (getSelect("ineffective", data)) {  // 点踩后再次点击取消点踩
            setSelect("ineffective", data, false)
            rpcFeedBack("cancel", data)
        } else {
            setSelect("ineffective", data, true)
        }
        freshLikeAndUnLike(viewHolder.rootView, data)
        updateSelectInDB(data)
    }

    /**
     * 收藏功能，已收藏时再次点击取消收藏。
     */
    private fun collect(viewHolder: ViewHolder, data: FooterListItem, activity: Activity) {
        // The favorite flag decides the direction. A selected favorite is cancelled through
        // FooterViewHelper, and an unselected one is added through the favorite RPC.
        logger.info("click collect sessionId: ${data.sessionId}, queryId: ${data.queryId}")

        val applicationContext = activity.applicationContext

        if (getSelect("favorite", data)) {  // 收藏后再次点击取消收藏
            logger.info("collect do unCollect")
            // The callback object is cast with fn0 into the () -> Unit that cancelCollection
            // expects.
            FooterViewHelper.cancelCollection(
                viewHolder.rootView.context,
                data.queryId,
                data.sessionId,
                data.favoriteId,
                data.sceneCode,
                fn0(FooterItemSupplier(this, viewHolder, data, applicationContext))
            )
            return
        }
        // The response arrives off the UI thread, so the state update is posted to the activity's
        // UI thread.
        Rpc.favorite().assembleReq(data.sessionId, data.queryId, data.sceneCode).request2 {
            logger.info("collect response: $it")
            activity.runOnUiThread {
                // Only an operationResult of true stores the returned id and selects the icon. A
                // failure or a null response leaves the flag and the icon unchanged.
                if (it?.operationResult == true) {
                    data.favoriteId = it.id.toString()
                    setSelect("favorite", data, true)
                    freshCollect(viewHolder.rootView, data)
                    updateSelectInDB(data)
                }
            }
        }
    }

    /**
     * Clears both the item's favoriteId and the shared lastFavoriteId, unselects, redraws and
     * persists.
     */
    fun canceledCollect(rootView: LinearLayout, item: FooterListItem) {
        item.favoriteId = ""
        lastFavoriteId = ""
        setSelect("favorite", item, false)
        freshCollect(rootView, item)
        updateSelectInDB(item)
    }

    /**
     * Finds the visible child tagged "favorite"; if several match, the last one wins. It sets the
     * highlighted or plain icon from the flag, and does nothing when no such child exists.
     */
    fun freshCollect(rootView: LinearLayout, data: FooterListItem) {
        var imageView: ImageView? = null
        val childCount = rootView.childCount
        for (i in 0 until childCount) {
            if (rootView.getChildAt(i).visibility == View.VISIBLE) {
                if (rootView.getChildAt(i).tag == "favorite") {
                    imageView = rootView.getChildAt(i) as ImageView
                }
            }
        }
        imageView?.setImageResource(
            if (getSelect(
                    "favorite",
                    data
                )
            ) R.drawable.icon_footer_collect_higtlight else R.drawable.icon_footer_collect
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showPop(context: Context, anchor: View, data: FooterListItem) {
        // isBelow is a mutable box shared with the click, touch and dismiss callbacks, so every
        // later dismiss animates in the direction chosen here.
        val isBelow = Ref.BooleanRef()
        val contentView = LayoutInflater.from(context).inflate(R.layout.biz_include_footer_float, null)
        // The popup is focusable and outside-touchable. Outside presses are also caught by the
        // touch interceptor set at the end.
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        val floatLike: ImageView = contentView.findViewById(R.id.iv_float_like)
        val floatUnlike: ImageView = contentView.findViewById(R.id.iv_float_unlike)
        data.footerData.forEach {
            if (it.type == "effective") {
                floatLike.setImageResource(getRes(it.type, it.selected))
                contentView.findViewById<View>(R.id.ll_float_like).visibility = View.VISIBLE
            } else if (it.type == "ineffective") {
                floatUnlike.setImageResource(getRes(it.type, it.selected))
                contentView.findViewById<View>(R.id.ll_float_unlike).visibility = View.VISIBLE
            }
        }

        contentView.findViewById<View>(R.id.ll_float_like).setOnClickListenerWithDebounce(
            FooterItemClickListener(this, data, contentView, floatLike, floatUnlike, popupWindow, isBelow)
        )

        contentView.findViewById<View>(R.id.ll_float_unlike).setOnClickListenerWithDebounce(
            FooterItemSecondaryClickListener(this, data, contentView, floatLike, floatUnlike, popupWindow, isBelow)
        )

        // The anchor's screen y is compared with half the screen height. An anchor in the upper
        // half gets the bubble below it; otherwise the bubble opens above.
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorY = location[1]
        val screenHeight = ResUtil.getResources().displayMetrics.heightPixels
        val halfScreenHeight = screenHeight / 2

        // 更新 isBelow（上下浮动气泡样式一致。）
        isBelow.element = anchorY < halfScreenHeight

        if (anchorY < halfScreenHeight) {
            popupWindow.showAsDropDown(anchor)
        } else {

            // The upward offset is the anchor height plus 40 + 16 + 40 dp. An anchor 120 px tall
            // is lifted by 120 px plus 96 dp converted to pixels.
            val height = anchor.height + 40f.dp2px().toInt() + 16f.dp2px().toInt() + 40f.dp2px().toInt()

            popupWindow.showAsDropDown(anchor, 0, -height)
        }

        popupWindow.setOnDismissListener(FooterDismissListener(this))

        FooterViewHelper.showPopWindowWithAnimation(contentView, isBelow.element)
        // The show animation starts and the interceptor is installed only after showAsDropDown,
        // once the popup exists on screen.
        popupWindow.setTouchInterceptor(FooterItemTouchListener(contentView, this, popupWindow, isBelow))
    }

    /**
     * Fire-and-forget submission of "effective", "ineffective" or "cancel". A null response is
     * logged as a failure and nothing is rolled back.
     */
    private fun rpcFeedBack(feedbackValue: String, data: FooterListItem) {
        Rpc.submitFeedback().assembleReq(feedbackValue, data.sessionId, data.queryId).request { response ->
            response?.also {
                logger.info("feedback success: $response, feedbackType: $feedbackValue")
            } ?: logger.error("feedback failed, response is null, feedbackType: $feedbackValue")
            // Only a positive like counts toward the rating prompt. Cancels and dislikes never do.
            if (feedbackValue == "effective") {
                checkEffectiveShowRating()
            }
        }

    }

    /**
     * Counts likes toward an app rating dialog, limited by config: LP_RATE_ENABLE (default true),
     * LP_RATE_FATIGUE_LIKE_COUNT (default 2) and LP_RATE_FATIGUE_DAY (default 7).
     */
    fun checkEffectiveShowRating() {
        val isEnableRating = ServiceLoader
            .findGlobalService(ConfigService::class).getConfigBoolean("LP_RATE_ENABLE", true)
        logger.info("checkEffectiveShowRating: isEnableRating: $isEnableRating")
        if(!isEnableRating) return
        // 计数 += 1
        RatingSp.get().let { ratingSp ->
            ratingSp.setLikeCount(ratingSp.getLikeCount() + 1)
            // 判断疲劳度
            val likeCount = ratingSp.getLikeCount()
            // The day count is widened to Long before it is multiplied, so long windows do not
            // overflow Int. Seven days is 604,800,000 ms, and thirty days, 2,592,000,000 ms, would
            // not fit in an Int.
            val lastTime = ratingSp.getLastShowTime()
            val now = System.currentTimeMillis()
            val countThreshold = ServiceLoader
                .findGlobalService(ConfigService::class).getConfigInt("LP_RATE_FATIGUE_LIKE_COUNT", 2)
            // 距上次弹出是否已超过配置天数
            val overSevenDays = now - lastTime >= ServiceLoader
                .findGlobalService(ConfigService::class).getConfigInt("LP_RATE_FATIGUE_DAY", 7).toLong() * 24 * 60 * 60 * 1000

            logger.info("checkEffectiveShowRating: likeCount: $likeCount, lastTime: $lastTime, now: $now countThreshold: $countThreshold, overSevenDays: $overSevenDays")

            // 未超过疲劳天数：重置计数
           if (!overSevenDays) {
               // Inside the fatigue window every like resets the counter to 0, so likes only start
               // to accumulate once the window has passed.
               ratingSp.setLikeCount(0)
               return
           }
            // 如果点赞次数没有达到阈值， return
            if (likeCount < countThreshold) return

            // Example with the defaults, eight days after the last showing: the first like brings
            // the count to 1, which is below 2, so nothing shows. The second brings it to 2, the
            // dialog shows, the time is stamped and the count goes back to 0.
            RatingDialog().show()
            ratingSp.setLastShowTime(System.currentTimeMillis())
            ratingSp.setLikeCount(0)
        }
    }

    /**
     * Scans the visible children and takes the ones tagged "effective" and "ineffective", the last
     * match winning. Each found view is set to the highlighted or plain icon from its flag.
     */
    fun freshLikeAndUnLike(rootView: LinearLayout, data: FooterListItem) {
        var likeImageView: ImageView? = null
        var unlikeImageView: ImageView? = null
        val childCount = rootView.childCount
        for (i in 0 until childCount) {
            if (rootView.getChildAt(i).visibility == View.VISIBLE) {
                if (rootView.getChildAt(i).tag == "effective") {
                    likeImageView = rootView.getChildAt(i) as ImageView
                } else if (rootView.getChildAt(i).tag == "ineffective") {
                    unlikeImageView = rootView.getChildAt(i) as ImageView
                }
            }
        }
        likeImageView?.setImageResource(
            if (getSelect(
                    "effective",
                    data
                )
            ) R.drawable.icon_footer_like_higtlight else R.drawable.icon_footer_like
        )
        unlikeImageView?.setImageResource(
            if (getSelect(
                    "ineffective",
                    data
                )
            ) R.drawable.icon_footer_unlike_highlight else R.drawable.icon_footer_unlike
        )
    }

    /**
     * Maps a footer type to its icon. Only like, dislike and favorite have a selected variant, and
     * unknown types fall back to the retry icon.
     */
    private fun getRes(type: String, selected: Boolean): Int {
        logger.info("getRes type:$type, select:$selected")
        // 埋点
        footerItemExposure(type)
        return when (type) {
            "copy" -> R.drawable.icon_footer_copy
            "save" -> R.drawable.icon_footer_save
            "download" -> R.drawable.icon_creative_image_download
            "share" -> R.drawable.icon_footer_share
            "effective" -> if (selected) R.drawable.icon_footer_like_higtlight else R.drawable.icon_footer_like
            "ineffective" -> if (selected) R.drawable.icon_footer_unlike_highlight else R.drawable.icon_footer_unlike
            "more" -> R.drawable.icon_footer_more
            "badCase" -> R.drawable.icon_footer_badcase
            "retry" -> R.drawable.icon_footer_retry
            "favorite" -> if (selected) R.drawable.icon_footer_collect_higtlight else R.drawable.icon_footer_collect
            else -> R.drawable.icon_footer_retry
        }
    }

    /**
     * Reads the flag of the first entry with this type. Returns false when the type is absent.
     */
    private fun getSelect(type: String, data: FooterListItem): Boolean {
        data.footerData.forEach {
            if (it.type == type) {
                return it.selected
            }
        }
        return false
    }

    /**
     * Sets the flag on every entry with this type. Nothing happens when the type is absent.
     */
    fun setSelect(type: String, data: FooterListItem, selected: Boolean) {
        logger.info("setSelect type:$type, select:$selected")
        data.footerData.forEach {
            if (it.type == type) {
                it.selected = selected
            }
        }
    }

    /**
     * Persists only in the main chat scene. Elsewhere, selection changes live only in memory.
     */
    fun updateSelectInDB(data: FooterListItem) {
        if(!needDB()){
            logger.info("updateSelectInDB not need db")
        } else {
            data.saveInDB()
        }
    }

    @SuppressLint("PermissionApiAndConstantDetector")
    private fun doCopy(viewHolder: ViewHolder, data: FooterListItem) {
        // 复制-内容
        var textCopy: CharSequence? = null
        // The list component's copy text for the section takes precedence. The section's first
        // ChatTextListItem is used only when that returns null.
        textCopy = listUnit.getCopyString(data.sectionId)
        if (textCopy != null) {
            val context = viewHolder.rootView.context
            ClipboardUtils.copyToClipboard(context, textCopy.toString())
            val toastMessage = context.getString(R.string.chat_item_footer_copy)
            ToastUtils.showCustomToast(context, toastMessage, R.drawable.icon_green_select, Toast.LENGTH_SHORT)
            return
        }
        var contentText = ""
        val list = data.section?.items
        if (list != null) {
            for (luiItem in list) {
                if (luiItem is ChatTextListItem) {
                    val textItem = luiItem
                    contentText = textItem.content
                    break
                }
            }
        }
        // When neither source yields text, nothing is copied and no toast appears.
        if (contentText.isNotEmpty()) {
            val context = viewHolder.rootView.context
            ClipboardUtils.copyToClipboard(context, contentText)
            val toastMessage = context.getString(R.string.chat_item_footer_copy)
            ToastUtils.showCustomToast(context, toastMessage, R.drawable.icon_green_select, Toast.LENGTH_SHORT)
        }
    }

    /**
     * section上是否存在htmlItem
     */
    private fun isFRScene(item: FooterListItem): Boolean {
        // True when the section contains any HtmlItem. A null section or item list gives false.
        val htmlItem = (item.section?.items?.find { it is HtmlItem }) as? HtmlItem
        if (htmlItem == null) {
            logger.info("isFRScene: htmlItem null, queryId=${item.queryId}, sessionId=${item.sessionId}")
            return false
        }
        logger.info("isFRScene: htmlItem null, queryId=${item.queryId}, sessionId=${item.sessionId}")
        return true
    }

    private fun isCreativeScene(item: FooterListItem): Boolean {
        // True when the section contains any creative item (image, video or music all derive from
        // ChatListCreativeBaseItem).
        val firstOrNull = (item.section?.items?.firstOrNull {
            it is ChatListCreativeBaseItem
        }) as? ChatListCreativeBaseItem
        if (firstOrNull == null) {
            logger.info("isFRScene: htmlItem null, queryId=${item.queryId}, sessionId=${item.sessionId}")
            return false
        }
        logger.info("isCreativeScene: htmlItem null, queryId=${item.queryId}, sessionId=${item.sessionId}")
        return true

    }

    /**
     * footer 整体渐显的效果。
     */
    private fun animateView(view: View) {
        // A 600 ms fade from 0 to 1 alpha with accelerate-decelerate timing, applied to the whole
        // footer.
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val animationSet = AnimationSet(true).apply {
            addAnimation(alphaAnimation)
            interpolator = AccelerateDecelerateInterpolator()
            duration = 600
        }
        view.startAnimation(animationSet)
    }

    /**
     * Reports a click under the SPM code for the type. copy, badCase and any other unlisted type
     * leave spm empty and report nothing.
     */
    fun footerItemClick(type: String) {
        val utParams: MutableMap<String, String> = HashMap()
        utParams["queryId"] = queryId
        utParams["serverTraceId"] = traceId
        var spm = ""
        when (type) {
            "effective" -> {
                spm = "a5053.b126268.c418352.d578863"
            }

            "ineffective" -> {
                spm = "a5053.b126268.c418352.d578866"
            }

            "more" -> {
                spm = "a5053.b126268.c418352.d999999"
            }

            "save" -> {
                spm = "a5053.b126268.c418352.d611366"
            }

            "retry" -> {
                spm = "a5053.b126268.c418352.d644330"
            }

            "share" -> {
                spm = "a5053.b126268.c418352.d635319"
            }

            "favorite" -> {
                spm = "a5053.b126268.c418352.d612167"
            }
            "download" -> {
                spm = "a5053.b126268.c418352.d641825"
            }
        }
        logger.info("footerItemClick type:$type, spm:$spm, utParams:$utParams")
        if (spm.isNotEmpty()) {
            LPSpmUtil.click(spm, utParams)
        }
    }

    /**
     * Same type-to-code table as footerItemClick, but reported as an exposure. getRes calls it for
     * every icon it resolves.
     */
    fun footerItemExposure(type: String) {
        val utParams: MutableMap<String, String> = HashMap()
        utParams["queryId"] = queryId
        utParams["serverTraceId"] = traceId
        var spm = ""
        when (type) {
            "effective" -> {
                spm = "a5053.b126268.c418352.d578863"
            }

            "ineffective" -> {
                spm = "a5053.b126268.c418352.d578866"
            }

            "more" -> {
                spm = "a5053.b126268.c418352.d999999"
            }

            "save" -> {
                spm = "a5053.b126268.c418352.d611366"
            }

            "retry" -> {
                spm = "a5053.b126268.c418352.d644330"
            }

            "share" -> {
                spm = "a5053.b126268.c418352.d635319"
            }

            "favorite" -> {
                spm = "a5053.b126268.c418352.d612167"
            }
            "download" -> {
                spm = "a5053.b126268.c418352.d641825"
            }
        }
        logger.info("footerItemExposure type:$type, spm:$spm, utParams:$utParams")
        if (spm.isNotEmpty()) {
            LPSpmUtil.expose(spm, utParams)
        }
    }

    /**
     * 判断相应queryId下是否存在创意工坊卡片
     */
    private fun isPreviewCreative(queryId: String, luiList: LuiList): Boolean {
        // The queryId doubles as the section id here. An empty id short-circuits to false.
        if (TextUtils.isEmpty(queryId)) {
            logger.info("isPreviewCreative queryId is empty")
            return false
        }
        val targetLuiSection: LuiSection? = luiList.getSectionById(queryId)

        targetLuiSection?.items?.forEach { luiItem ->
            if (luiItem is ChatListCreativeBaseItem) {
                logger.info("isPreviewCreative queryId: $queryId, creativeId: ${luiItem.creativeId}")
                return true
            }
        }
        return false
    }

    /**
     * TextUtils.equals treats two nulls as equal and one null as unequal, so a null scene never
     * matches the main chat scene.
     */
    fun needDB(): Boolean {
        val equals = TextUtils.equals(listUnit.scene, ComponentScene.SCENE_MAIN_CHAT.scene)
        return equals
    }

    /**
     * 判定音乐卡片是否带 videoId
     */
    private fun hasMusicVideoId(item: ChatListCreativeMusicItem): Boolean {
        // The typed videoId is checked first. Only when it is empty is the raw content parsed for
        // extInfo.videoId.
        val musicContent = item.getCreativeMusicContent()
        val directVideoId = musicContent?.videoId
        if (!directVideoId.isNullOrEmpty()) return true
        val content = item.content ?: return false
        // Example: content {"extInfo":{"videoId":"v1"}} gives true. Content without extInfo, or
        // JSON that fails to parse, gives false, and parse errors are logged.
        val videoId = try {
            val jsonObj = JSON.parseObject(content) ?: return false
            val extInfo = jsonObj.getJSONObject("extInfo")
            extInfo?.getString("videoId")
        } catch (e: Exception) {
            logger.error("hasMusicVideoId parse error", e)
            return false
        }
        return !videoId.isNullOrEmpty()
    }

    /**
     * 判定是否需要注入下载按钮：若存在音乐卡片且带 videoId，且尚未已有 download
     */
    private fun injectMusicVideoDownloadIfNeeded(data: FooterListItem) {
        // An existing download entry is never duplicated. A section that is not a DefaultSection,
        // or that has no music item with a videoId, is left alone.
        if (data.footerData.any { it.type == "download" }) return

        val section = (data.parentNode as? DefaultSection)
        val items = section?.items ?: return
        val hasVideoId: Boolean = items.any { it is ChatListCreativeMusicItem && hasMusicVideoId(it) }
        if (!hasVideoId) return

        logger.info("injectMusicVideoDownloadIfNeeded: inject download for music videoId")
        val downloadItem = (GRPCFooterData()).apply {
            type = "download"
            title = "下载"
        }

        // The new entry goes right before the first share. Example: [copy, share, retry] becomes
        // [copy, download, share, retry]. With no share it is appended.
        val shareIdx = data.footerData.indexOfFirst { it.type == "share" }
        if (shareIdx >= 0) {
            data.footerData.add(shareIdx, downloadItem)
        } else {
            data.footerData.add(downloadItem)
        }
    }

    /**
     * 删除 footerData 中的 download 项（通过配置切换快速回滚）
     */
    private fun removeMusicDownloadIfPresent(data: FooterListItem) {
        // Runs only for DefaultSection parents that contain a music item. Other sections keep
        // their download entries even when the switch is off.
        val section = (data.parentNode as? DefaultSection)
        val items = section?.items ?: return
        if (items.isEmpty()) return
        val hasMusic: Boolean = items.any { it is ChatListCreativeMusicItem }
        if (!hasMusic) return

        // removeAll with a predicate cast through fnB. The log is written only when at least one
        // entry was removed.
        val removed = data.footerData.removeAll(fnB(FooterDataFunction()))
        if (removed) {
            logger.info("removeMusicDownloadIfPresent: download removed by config switch")
        }
    }

    /**
     * 确保 download 在 share 之前
     */
    private fun ensureMusicDownloadBeforeShare(data: FooterListItem) {
        // Only sections holding a music item are reordered.
        val section = (data.parentNode as? DefaultSection)
        val items = section?.items
        if (items == null || items.isEmpty() || items.none { it is ChatListCreativeMusicItem }) return

        val downloadIdx = data.footerData.indexOfFirst { it.type == "download" }
        val shareIdx = data.footerData.indexOfFirst { it.type == "share" }

        // Moves download to share's old index, which pushes share right. Example: [share, copy,
        // download] becomes [download, share, copy]. If either entry is missing, or download is
        // already first, the list is unchanged.
        if (downloadIdx >= 0 && shareIdx >= 0 && downloadIdx > shareIdx) {
            val downloadItem = data.footerData.removeAt(downloadIdx)
            data.footerData.add(shareIdx, downloadItem)
        }
    }

    /**
     * Turns the download icon into a bordered, endlessly spinning ring and disables the view, so
     * further taps are ignored until hideMusicDownloadLoading runs.
     */
    private fun showMusicDownloadLoading(iv: ImageView) {
        // Toast 提示
        ToastUtils.showCustomToast(iv.context, "视频下载中")
        // 设置整体 padding
        val p = iv.resources.getDimensionPixelSize(R.dimen.dp_6)
        iv.setPadding(p, p, p, p)
        // 边框背景
        iv.setBackgroundResource(R.drawable.bg_footer_loading_border)
        iv.imageTintList = ContextCompat.getColorStateList(iv.context, R.color.color_text_primary)
        // 旋转外环样式
        val rotate = RotateDrawable().apply {
            drawable = ContextCompat.getDrawable(iv.context, R.drawable.icon_music_loading_outline)
            fromDegrees = 0f
            toDegrees = 360f
        }
        iv.setImageDrawable(rotate)
        // One full turn per second. The animator drives the drawable's level from 0 to 10000, and
        // RotateDrawableAnimatorListener applies each value.
        val anim = ValueAnimator.ofInt(0, 10000).apply {
            duration = 1000
            repeatCount = android.view.animation.Animation.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(RotateDrawableAnimatorListener(rotate))
        }
        // The animator is kept in the view's tag so hideMusicDownloadLoading can cancel it. This
        // replaces the "download" type tag set during bind.
        iv.tag = anim
        anim.start()
        // 禁用点击
        iv.isEnabled = false
    }

    /**
     * Cancels the spinner found in the tag, clears the tag, padding and border, restores the
     * download icon and re-enables clicks.
     */
    fun hideMusicDownloadLoading(iv: ImageView) {
        (iv.tag as? ValueAnimator)?.cancel()
        iv.tag = null
        iv.setPadding(0, 0, 0, 0)
        iv.background = null
        iv.imageTintList = ContextCompat.getColorStateList(iv.context, R.color.color_text_primary)
        iv.setImageResource(R.drawable.icon_creative_image_download)
        // 还原禁用状态
        iv.isEnabled = true
    }

}
