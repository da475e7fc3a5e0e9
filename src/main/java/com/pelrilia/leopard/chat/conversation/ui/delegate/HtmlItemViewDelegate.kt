package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.HtmlItemEntryFunction

import com.pelrilia.leopard.callbacks4.HtmlItemDefaultSupplier
import com.pelrilia.leopard.callbacks4.HtmlItemFactory2
import com.pelrilia.leopard.callbacks4.HtmlItemFallbackSupplier
import com.pelrilia.leopard.callbacks4.HtmlItemProvider
import com.pelrilia.leopard.callbacks4.HtmlItemRunnable
import com.pelrilia.leopard.callbacks4.HtmlItemSupplier

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.stream.HotSpot
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.appwall.util.FlashAppDetailCache
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ArtifactStatusEvent
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks4.HtmlRenderCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.evaluateJsOnMainThread
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.monitor.FRPerfMonitor
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.LottieHelper
import android.content.Context
import android.graphics.Matrix
import com.pelrilia.leopard.callbacks4.HtmlItemIndexTask
import com.pelrilia.leopard.callbacks4.HtmlItemStringCallback
import com.pelrilia.leopard.callbacks4.HtmlItemWebViewTask
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import java.io.InputStream
import kotlin.text.Charsets
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadPayload
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import java.io.File
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.pelrilia.leopard.callbacks4.HtmlClickListener
import com.pelrilia.leopard.callbacks4.HtmlItemMapCallback
import com.pelrilia.leopard.callbacks4.HtmlViewHolderRunnable
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlContentPlugin
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.utils.HtmlUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.pelrilia.leopard.chat.stream.HotSpotImageView
import com.pelrilia.leopard.utils.DisplayUtils
import java.util.concurrent.atomic.AtomicBoolean
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Space
import com.pelrilia.leopard.candyjar.core.FrameworkTemplate
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.renderer

/**
 * Adapter delegate for HtmlItem rows that also learns its RecyclerView through ViewAware. listUnit
 * supplies the scene, the web view manager, the chat service and list-level switches such as
 * enableReuseFlashAppWebView. enableHTMLTransport decides whether the web views this class sets up
 * get a transparent background or color_bg_primary.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HtmlItemViewDelegate(val listUnit: ListComponent, private val enableHTMLTransport: Boolean) :
    ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {
    /**
     * Set by onAttachedToView or setView, and null before that. findTargetWebViewHolder and
     * schedulePendingTargetedMessage skip their list work while it is null. handleStreamComplete
     * and the abort path of onBindViewHolder cast it to GestureControlRecyclerView, so they expect
     * an attached list of that type.
     */
    var recyclerView: RecyclerView? = null

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HtmlItemViewDelegate")
    val visualLogger: VisualLogger =
        ServiceLoader.findGlobalService(VisualLogger::class).tag("HtmlItemViewDelegate")

    // 防重复渲染开关（由配置控制，默认开启）
    private val disableDuplicateRender: Boolean by lazy(fn0<Boolean>(HtmlItemFactory2()))

    /**
     * Each lazy value is computed once, on first read, by a callbacks4 supplier cast through fn0,
     * and then stays fixed for this delegate. This one is first read by the init block below, so
     * its supplier runs during construction.
     */
    private val enableSlowWholeDocumentDraw: Boolean by lazy(fn0<Boolean>(HtmlItemProvider()))

    /**
     * Gates checkAcrossMarkDisplay: when false, the mark is hidden there without looking at the
     * item.
     */
    private val enableAcrossMark: Boolean by lazy(fn0<Boolean>(HtmlItemSupplier()))
    /**
     * The text put into tvAcrossMark when checkAcrossMarkDisplay shows the mark. It is read
     * lazily, the first time a mark is shown.
     */
    private val acrossMarkText: String by lazy(fn0<String>(HtmlItemDefaultSupplier()))
    /**
     * When false, updateDeltaMode returns at once, so items keep whatever deltaMode they already
     * had, and onBindViewHolder sends deltas only if that flag was set elsewhere.
     */
    private val enableDeltaRender: Boolean by lazy(fn0<Boolean>(HtmlItemFallbackSupplier()))

    /**
     * A holder is added on every bind but, since this is a set, stored only once. Iteration
     * follows first insertion, so each firstOrNull lookup over it returns the earliest-bound
     * holder that matches. Read by findActiveFlashAppViewHolder, findTargetWebViewHolder and
     * postMessageToActiveWebViews.
     */
    private val activeViewHolders = LinkedHashSet<ViewHolder>()
    /**
     * Index from queryId to holder, filled in onBindViewHolder. That method first removes every
     * entry pointing at the holder, so one holder sits under at most one queryId. If two holders
     * bind the same queryId, the later bind wins.
     */
    private val activeQueryViewHolders = LinkedHashMap<String, ViewHolder>()
    /**
     * Holds at most one waiting message per queryId. A newer postMessageToActiveWebView for the
     * same queryId replaces the older message, and a failed flush puts the message back under its
     * key.
     */
    private val pendingTargetedMessages = LinkedHashMap<String, PendingPostMessage>()

    /**
     * WebView.enableSlowWholeDocumentDraw is a process-wide static switch that only affects
     * WebViews created after the call. It is therefore applied while the delegate is constructed,
     * ahead of the web views its holders create.
     */
    init {
        if (enableSlowWholeDocumentDraw) WebView.enableSlowWholeDocumentDraw()
    }

    // 解析快照中的链接热区，按 WebView 缩放比例换算坐标后设置到快照视图
    private fun applySnapshotHotSpots(item: HtmlItem, holder: ViewHolder, bitmap: Bitmap?, result: String) {
        // result is the text the page's queryLinks() produced. The literal "false" clears the
        // hotspots and leaves item.bitmap as it was. Any other text is parsed as a JSON array of
        // HotSpot whose edges are multiplied by the web view's scale, and the bitmap is stored
        // with them. Example: with scale 2.5, a spot at left 40 and right 120 becomes 100 and 300
        // in view pixels.
        try {
            if (result == "false") {
                item.hotSpots = null
                logger.info("queryLinks:false")
            } else {
                val scale = holder.webView.getScale()
                item.hotSpots = JSON.parseArray(result, HotSpot::class.java)
                val hotSpots = item.hotSpots
                if (hotSpots != null) {
                    for (spot in hotSpots) {
                        spot.left = spot.left * scale
                        spot.top = spot.top * scale
                        spot.right = spot.right * scale
                        spot.bottom = spot.bottom * scale
                    }
                }
                item.bitmap = bitmap
                logger.info("queryLinks:success")
            }
        } catch (e: Exception) {
            logger.error("queryLinks error", e)
        }
        // Without hotspots the snapshot view is not updated, so a bitmap alone never reaches
        // ivSnapshot from here.
        if (item.hotSpots == null) {
            logger.info("hotSpots is null")
            return
        }
        holder.ivSnapshot.setHotSpotBitmap(bitmap, item.hotSpots!!)
    }

    companion object {
        const val DEFAULT_STREAM_MASK_OUT_DELAY_MS = 600L
        const val OPT_STREAM_MASK_OUT_DELAY_MS = 100

        // ---- The config flags and posts the callbacks4 pieces run (Java), under the names they call ----

        @JvmStatic
        fun isDuplicateRenderDisabled(): Boolean =
            ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_disable_duplicate_render", true)

        @JvmStatic
        fun isSlowWholeDocumentDrawEnabled(): Boolean =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_enable_whole_document_draw", false)

        @JvmStatic
        fun isAcrossMarkEnabled(): Boolean =
            ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_HTML_ACROSS_MARK_ENABLE,
                true)

        @JvmStatic
        fun getAcrossMarkText2(): String =
            ServiceLoader.findGlobalService(ConfigService::class).getConfigString(ConfigConst.LP_HTML_ACROSS_MARK_TEXT,
                "来自灵光网页版")

        @JvmStatic
        fun isDeltaRenderEnabled(): Boolean =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_candyjar_delta_render_enable", false)

        /**
         * Compares by identity (===), so only an entry whose value is this very holder object
         * matches, never an equal copy.
         */
        @JvmStatic
        fun isEntryForHolder(holder: ViewHolder, entry: Map.Entry<*, *>): Boolean = entry.value === holder

        /**
         * Writes the item's snapshot into the "chat-snapshot" folder as
         * "<queryId>_<suffixKey>.png". handleStreamComplete records the same name in the database
         * and setHistory later reloads it; the suffix is the UI mode description, so each mode
         * keeps its own image. data.bitmap must still be non-null when this runs, or the !!
         * throws.
         */
        @JvmStatic
        fun saveSnapshot(viewHolder: ViewHolder, data: HtmlItem, suffixKey: String) {
            ImageUtils.saveDrawableToFile(
                viewHolder.itemView.context,
                data.bitmap!!,
                "chat-snapshot",
                data.queryId + "_" + suffixKey + ".png"
            )
        }

        /** Playback starts from the player view's message queue. */
        @JvmStatic
        fun playLottie2(holder: ViewHolder) {
            holder.lottiePlayerBuilder?.lottiePlayer?.play()
        }

        /**
         * Casts any supplier object to a zero-argument function. The runtime check covers only the
         * function interface; R is erased, so a supplier returning another type fails only where
         * the lazy value is read as R.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        @JvmStatic
        fun stopLottie(holder: ViewHolder) {
            holder.lottiePlayerBuilder?.lottiePlayer?.stop()
        }

        // Entry points of the Java callback pieces (callbacks4): retry tap, queryLinks result, ext-info result.
        @JvmStatic
        fun onRetryClick(delegate: HtmlItemViewDelegate, view: View?) = delegate.onRetryClick(view)

        // The callbacks4 pieces' names for the recycled holder's callback, the stream's end and the isMiniApp result.
        @JvmStatic
        fun invokeOnCreateViewHolder(delegate: HtmlItemViewDelegate, holder: ViewHolder): Any {
            // Hides the holder's loading animation through hideLottie. Returning Unit as Any gives
            // Java callers an object result.
            delegate.hideLottie(holder)
            return Unit
        }

        /**
         * Forwards to handleStreamComplete. That method swaps the snapshot for the live page,
         * tries a fresh snapshot and persists the document info.
         */
        @JvmStatic
        fun scheduleStreamComplete(holder: ViewHolder, delegate: HtmlItemViewDelegate, item: HtmlItem) =
            delegate.handleStreamComplete(holder, item)

        /**
         * Hands the page's answer, sent as text, to onMiniAppCheckResult, which records it as the
         * htmlFeatures monitor parameter.
         */
        @JvmStatic
        fun handleRenderCompleted(delegate: HtmlItemViewDelegate, result: String): Any {
            delegate.onMiniAppCheckResult(result)
            return Unit
        }

        /**
         * Forwards a queryLinks() result and its bitmap to applySnapshotHotSpots.
         */
        @JvmStatic
        fun applySnapshot(item: HtmlItem, delegate: HtmlItemViewDelegate, holder: ViewHolder, bitmap: Bitmap?, result: String): Any {
            delegate.applySnapshotHotSpots(item, holder, bitmap, result)
            return Unit
        }

        /**
         * Forwards an ext-info result to onReceivedExtInfo, together with the web view, tag and
         * generation the caller captured, so that stale results can be dropped there.
         */
        @JvmStatic
        fun bindHtmlItem(item: HtmlItem, holder: ViewHolder, webView: StreamWebView, queryId: String, generation: Long, delegate: HtmlItemViewDelegate, extInfo: MapString): Any {
            delegate.onReceivedExtInfo(item, holder, webView, queryId, generation, extInfo)
            return Unit
        }

        /**
         * 下一帧记录 flash-app WebView 归还后的恢复状态。
         */
        @JvmStatic
        fun returnActiveFlashAppWebViewNextFrame(delegate: HtmlItemViewDelegate, queryId: String, holder: ViewHolder?, returnedWebView: StreamWebView?) {
            // Only writes a log line for the "next frame" stage; it changes no view state.
            delegate.logFlashEditReturnRestore("next frame", queryId, holder, returnedWebView)
        }

        /**
         * 重试发送 pending targeted message，失败时继续安排下一次重试。
         */
        @JvmStatic
        fun schedulePendingTargetedMessageRetry(delegate: HtmlItemViewDelegate, queryId: String, retryCount: Int) {
            // Stops quietly if the entry is gone, for example because a bind flushed it in the
            // meantime.
            val pendingMessage = delegate.pendingTargetedMessages[queryId] ?: return
            // On success the entry is removed; on failure the chain continues with retryCount + 1.
            // Trace from a failed direct post: attempts run with counts 0 to 4, each 120 ms after
            // the previous one. schedulePendingTargetedMessage then receives 5, logs that it gives
            // up, and leaves the message queued for the next bind of that queryId.
            if (delegate.tryPostTargetedMessage(queryId, pendingMessage.event, pendingMessage.data, "retry_$retryCount")) {
                delegate.pendingTargetedMessages.remove(queryId)
                delegate.logger.info("flushPendingTargetedMessage retry success, event=${pendingMessage.event}, queryId=$queryId, retryCount=$retryCount")
                return
            }
            delegate.logger.info("flushPendingTargetedMessage retry pending, event=${pendingMessage.event}, queryId=$queryId, retryCount=$retryCount")
            delegate.schedulePendingTargetedMessage(queryId, retryCount + 1)
        }

        /**
         * 根据页面是否包含 canvas 的检测结果设置 htmlFeature。
         */
        @JvmStatic
        fun applyHtmlFeatureResult(item: HtmlItem, delegate: HtmlItemViewDelegate, result: String) {
            // Only the exact text "true" marks the item as "canvas". Every other answer, including
            // "false", sets htmlFeature to an empty string.
            try {
                item.htmlFeature = if (result == "true") "canvas" else ""
                delegate.logger.info("hasCanvas: $result")
            } catch (e: Exception) {
                delegate.logger.error("hasCanvas error", e)
            }
        }
    }


    private fun startLottie(holder: ViewHolder) {
        holder.lottiePlayerBuilder?.lottiePlayer?.play()
    }

    /**
     * view must be non-null, or the !! throws before anything happens. The tap feedback plays
     * first. Then the last message that carries a model option is marked PENDING and isCoverRetry
     * and resent through the list. When no such message exists, only the feedback occurs.
     */
    private fun onRetryClick(view: View?) {
        view!!.performUIFeedback(UIFeedback.TICK)
        val message = listUnit.chatService.lastMessageWithModelOption()
        if (message != null) {
            message.status = Status.PENDING
            message.isCoverRetry = true
            listUnit.sendRetryMessageWithNotifyInputBlock(message)
        }
    }

    /**
     * Handles the ext-info map returned for one updateContent call. For live items it stamps the
     * current time for each streamEvent under "<event>_RENDER" in the monitor params. Then, only
     * if the holder still shows the same web view, queryId and binding generation, it publishes
     * the artifact status and may post it to the page.
     */
    private fun onReceivedExtInfo(
        item: HtmlItem,
        holder: ViewHolder,
        webView: StreamWebView,
        queryId: String,
        generation: Long,
        receivedExtInfo: MapString
    ) {
        if (!item.history) {
            for (entity in receivedExtInfo.entries) {
                if (entity.key == "streamEvent") {
                    val currentTime = System.currentTimeMillis().toString()
                    logger.info(
                        "SessionMonitor htmlOnRenderComplete name: " + entity.value + "_RENDER,timeData:" +
                            PerfMonitorHelper.format(ServerTimeUtils.getCurrentServerTime()) +
                            " , currentTime:" + currentTime
                    )
                    PerfMonitorParamsHelper.getInstance().utMonitorParams[entity.value + "_RENDER"] = currentTime
                }
            }
        }
        // Only dispatch when the holder is still bound to the same web view, query and binding generation
        if (holder.webView === webView && holder.queryId == queryId &&
            holder.isCurrentArtifactStatusBindingGeneration(generation)
        ) {
            // publish runs whenever the bind is still current, even when no event is built or
            // dispatch is refused below.
            ArtifactStatusEvent.publish(item)
            val event = ArtifactStatusEvent.build(item)?.takeIf { holder.shouldDispatchArtifactStatus(item) }
            if (event != null) {
                val flashAppPlugin = webView.bridgeDispatcher.findPlugin(FlashAppPlugin::class)
                // The page gets the event only when FlashAppPlugin has its artifact-status
                // listener on and a MessagePosterPlugin exists. recordArtifactStatusDispatch runs
                // only after a post; it stores the given id as owner and the payload's
                // artifactStatus, which shouldDispatchArtifactStatus later compares against. The
                // holder's queryId checked above is the value onBindViewHolder sets to the item's
                // uniqueTag.
                if (flashAppPlugin != null && flashAppPlugin.isArtifactStatusListenerEnabled()) {
                    webView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)?.let { poster ->
                        poster.postMessage(event.name, event.payload)
                        holder.recordArtifactStatusDispatch(queryId, event)
                    }
                }
            }
        }
    }

    private fun onViewHolderReleased(holder: ViewHolder) {
        activeViewHolders.remove(holder)
        @Suppress("UNCHECKED_CAST")
        activeQueryViewHolders.entries.removeAll(HtmlItemEntryFunction(holder) as (MutableMap.MutableEntry<String, ViewHolder>) -> Boolean)
    }

    /**
     * Records the page's answer in the monitor params. "true" stores the list form of one quoted
     * entry, giving the text ['mini_app_dom']; any other answer stores an empty string. Exceptions
     * from the monitor map are logged and swallowed.
     */
    private fun onMiniAppCheckResult(renderResult: String) {
        try {
            if ("true" == renderResult) {
                val features = ArrayList<String>()
                features.add("'mini_app_dom'")
                PerfMonitorParamsHelper.getInstance().utMonitorParams["htmlFeatures"] = features.toString()
            } else {
                PerfMonitorParamsHelper.getInstance().utMonitorParams["htmlFeatures"] = ""
            }
            logger.info("javascript:isMiniApp() result = $renderResult")
        } catch (e: Exception) {
            logger.error("call isMiniApp error", e)
        }

    }

    /**
     * Runs when streaming ends for a row. It hides the snapshot, shows the live web view, tries a
     * fresh snapshot through enableSnapshot, and marks the list as no longer streaming. It then
     * persists the snapshot file name, the hotspots and documentHeight as one JSON string for the
     * item's queryId.
     */
    private fun handleStreamComplete(viewHolder: ViewHolder, data: HtmlItem) {
        viewHolder.ivSnapshot.visibility = View.INVISIBLE
        viewHolder.webView.visibility = View.VISIBLE
        enableSnapshot(viewHolder, data)
        (recyclerView as GestureControlRecyclerView).setItemStreaming(false)
        val jsonObject = JSONObject()
        // The image file is written on the IO executor while its name is stored right away, so the
        // database can name the file before it exists on disk. Example: queryId q1 under a mode
        // whose description is D yields q1_D.png.
        data.bitmap?.let {
            val suffixKey = AppCompatDelegate.getUiMode().description
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(HtmlItemRunnable(viewHolder, data, suffixKey))
            jsonObject["snapshotUrl"] = data.queryId + "_" + suffixKey + ".png"
        }
        // The hotspots are serialized with the view-pixel coordinates that applySnapshotHotSpots
        // gave them.
        data.hotSpots?.let { jsonObject["hotSpots"] = JSON.toJSONString(data.hotSpots) }
        jsonObject["documentHeight"] = data.documentHeight.toString()
        // The height is also offered to FlashAppDetailCache for this list's scene.
        FlashAppDetailCache.tryUpdateDocumentHeight(listUnit.scene, data, data.documentHeight)
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
            .info("onStreamComplete persist data：" + jsonObject.toJSONString() + "," + userQuery(data))
        QueryDBHelper.updateHtmlDocumentInfo(jsonObject.toJSONString(), data.queryId)
    }

    private lateinit var enableAcrossMarkDelegate: Lazy<Boolean>

    private lateinit var acrossMarkTextDelegate: Lazy<String>

    private lateinit var disableDuplicateRenderDelegate: Lazy<Boolean>

    /**
     * 尝试从当前列表中借走目标 queryId 的共享 WebView。
     *
     * 只有在 queryId 非空且 `useSharedFlashAppPool()` 放行时才会查找；
     * 命中对应的活动 flash-app ViewHolder 且其 WebView 仍处于挂载状态时，
     * 直接返回它当前显示的 `viewHolder.webView`。
     */
    fun borrowActiveFlashAppWebView(queryId: String): StreamWebView? {
        if (queryId.isBlank() || !useSharedFlashAppPool()) {
            return null
        }

        val holder = findActiveFlashAppViewHolder(queryId) ?: return null
        val attached = isActiveFlashAppWebViewAttached(queryId, holder, holder.webView)
        if (!attached) {
            return null
        }

        logger.info("borrowActiveFlashAppWebView success, queryId=$queryId")
        // The view stays in its holder and container, and nothing is detached or replaced, so the
        // holder and the borrower then use the same StreamWebView.
        // detachActiveFlashAppWebViewWithBounds differs: it swaps in a placeholder.
        return holder.webView
    }

    /**
     * Chooses one of four loading animations: dark or light by the current UI mode, and flash-app
     * edit or stream by the list scene. It loads the animation into flLottieContainer and keeps
     * the builder for play, pause and stop. onCreateViewHolder calls it once per holder, so the
     * animation reflects the mode at the time the holder was created.
     */
    fun changeLoadingLottie(viewHolder: ViewHolder) {
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            val jsonPath = if (listUnit.scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
                "lottie/flash_app_edit_web_loading_dark.json"
            } else {
                "lottie/stream_web_loading_dark.json"
            }
            val beeLottiePlayer = LottieHelper.loadLottie(viewHolder.flLottieContainer, jsonPath)
            viewHolder.apply {
                lottiePlayerBuilder = beeLottiePlayer
            }
        } else {
            val jsonPath = if (listUnit.scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
                "lottie/flash_app_edit_web_loading_light.json"
            } else {
                "lottie/stream_web_loading_light.json"
            }
            val beeLottiePlayer = LottieHelper.loadLottie(viewHolder.flLottieContainer, jsonPath)
            viewHolder.apply {
                lottiePlayerBuilder = beeLottiePlayer
            }
        }
    }

    /**
     * The mark shows only when all of these hold: the flag is on, the page's documentHeight and
     * the web view's height are both non-zero, the stream has ended, and the item comes from the
     * web but is not a flash-app edit. Every other case hides it. Example: documentHeight 800 with
     * a web view not yet laid out (height 0) hides the mark.
     */
    fun checkAcrossMarkDisplay(viewHolder: ViewHolder, data: HtmlItem) {
        logger.info("checkAcrossMarkDisplay: $enableAcrossMark,${data.sceneCode},${data.documentHeight}")
        if (!enableAcrossMark) {
            viewHolder.llAcrossMark.visibility = View.GONE
            return
        }
        if (data.documentHeight != 0 && viewHolder.webView.height != 0
            && !data.hasNext) {
            val isFromWeb = data.isFromWeb()
            val isFlashApp = SectionHelper.isHtmlItemFlashAppEdit(data)
            logger.info("checkAcrossMarkDisplay: $isFromWeb,$isFlashApp")
            if (isFromWeb && !isFlashApp) {
                viewHolder.llAcrossMark.visibility = View.VISIBLE
                viewHolder.tvAcrossMark.text = acrossMarkText
            } else {
                viewHolder.llAcrossMark.visibility = View.GONE
            }
        } else {
            viewHolder.llAcrossMark.visibility = View.GONE
        }
    }


    /**
     * 仅在增量模式需要计算差量内容
     */
    fun computeDeltaContent(
        deltaMode: Boolean,
        lastContent: String?,
        currentContent: String
    ): String? {
        // Returns only the appended tail of a growing document. Example: last "<p>ab" and current
        // "<p>abc" give "c". It returns null, meaning a full render, when delta mode is off, there
        // is no earlier document, the new text does not start with the old one, or nothing was
        // appended.
        if (deltaMode && lastContent != null && lastContent.isNotEmpty()) {
            if (currentContent.startsWith(lastContent)) {
                val deltaContent = currentContent.substring(lastContent.length)
                if (deltaContent.isNotEmpty()) {
                    return deltaContent
                }
            }
        }
        return null
    }

    /**
     * 创建 flash-app 占位 WebView：宽度撑满、高度自适应，
     * 开启 HTML 透明传输时背景透明，否则使用主背景色。
     */
    fun createFlashAppPlaceholderWebView(viewHolder: ViewHolder): StreamWebView {
        val context = viewHolder.itemView.context
        // The placeholder is neither added to a container nor registered with webViewManager here;
        // detachActiveFlashAppWebViewWithBounds does both right after creating it.
        return StreamWebView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (enableHTMLTransport) {
                setBackgroundColor(Color.TRANSPARENT)
            } else {
                setBackgroundColor(resources.getColor(R.color.color_bg_primary))
            }
        }
    }

    /**
     * Same as the bounds variant, but discards the window bounds and does not require a particular
     * web view to be in the holder.
     */
    fun detachActiveFlashAppWebView(queryId: String): StreamWebView? {
        return detachActiveFlashAppWebViewWithBounds(queryId)?.first
    }

    /**
     * 不校验 expectedWebView 的 `detachActiveFlashAppWebViewWithBounds` 重载。
     */
    fun detachActiveFlashAppWebViewWithBounds(queryId: String): Pair<StreamWebView, Rect?>? {
        return detachActiveFlashAppWebViewWithBounds(queryId, null)
    }


    /**
     * 在列表空闲且 WebView 有尺寸时截取快照，并在页面中查询链接。
     */
    fun enableSnapshot(viewHolder: ViewHolder, data: HtmlItem) {
        // History rows take a snapshot only while the list is idle; live rows take one regardless
        // of scrolling.
        if (data.history) {
            val state = recyclerView?.scrollState
            if (state != RecyclerView.SCROLL_STATE_IDLE) {
                logger.info("enableSnapshot scrollState is not idle")
                return
            }
        }
        // One snapshot per item: the reset and fold-change paths of onBindViewHolder clear
        // data.bitmap before a new one can be taken.
        if (data.bitmap != null) {
            logger.info("bitmap is not null")
            return
        }
        // An unmeasured web view cannot be captured, so the call is skipped and the row has no
        // snapshot until a later call.
        if (viewHolder.webView.height <= 0 || viewHolder.webView.width <= 0) {
            logger.info("webView height or width is 0,height:${viewHolder.webView.height},width:${viewHolder.webView.width}")
            return
        }
        val nWebView = viewHolder.webView.captureBitmap() ?: run {
            logger.info("captureWebViewLollipop bitmap is null")
            return
        }
        // The bitmap is stored before the page reports its links. The answer from queryLinks() is
        // handed to HtmlRenderCallback together with this same bitmap.
        data.bitmap = nWebView
        viewHolder.webView.evaluateJsOnMainThread(
            "javascript:queryLinks()",
            HtmlRenderCallback(
                data,
                this,
                viewHolder,
                nWebView
            )::invoke
        )
    }


    /**
     * 在活跃 ViewHolder 中查找指定 queryId 对应的 flash-app holder。
     */
    fun findActiveFlashAppViewHolder(queryId: String): ViewHolder? {
        // Matches on the queryId tag that each bind sets on itemView, not on the web view's tag.
        // isFlashApp is set only by reuseWebView, which does nothing unless
        // listUnit.enableReuseFlashAppWebView is on. With that switch off, no holder matches, and
        // the shared-pool methods return null or false.
        return activeViewHolders.firstOrNull {
            it.isFlashApp && TextUtils.equals(it.itemView.getTag(R.id.view_screen_shot_query_id) as? String, queryId)
        }
    }

    /**
     * 查找目标 queryId 对应的 WebViewHolder。
     */
    fun findTargetWebViewHolder(queryId: String): ViewHolder? {
        // 1. 优先用 delegate 自己维护的 queryId→holder 索引。
        val indexedHolder = activeQueryViewHolders[queryId]
        if (indexedHolder != null) {
            logger.info("findTargetWebViewHolder hit query holder, queryId=$queryId")
            return indexedHolder
        }

        // 2. 再兜底扫一遍已经绑定成功的活动 WebView 身份。
        val matchedViewHolder = activeViewHolders.firstOrNull {
            // Fallback match on the webview_query_id tag, which reuseWebView sets on whichever web
            // view it installs.
            TextUtils.equals(it.webView.getTag(R.id.webview_query_id) as? String, queryId)
        }
        if (matchedViewHolder != null) {
            logger.info("findTargetWebViewHolder hit active, queryId=$queryId")
            return matchedViewHolder
        }

        // 3. 最后再遍历 RecyclerView 当前可见子项。
        val rv = recyclerView
        if (rv != null) {
            for (index in 0 until rv.childCount) {
                val child = rv.getChildAt(index)
                // Children of other view types are skipped; only this delegate's holders are
                // compared.
                val visibleViewHolder = rv.getChildViewHolder(child) as? ViewHolder ?: continue
                val boundQueryId = visibleViewHolder.webView.getTag(R.id.webview_query_id) as? String
                if (TextUtils.equals(boundQueryId, queryId)) {
                    logger.info("findTargetWebViewHolder hit visible child, queryId=$queryId")
                    return visibleViewHolder
                }
            }
        }
        return null
    }


    /**
     * 首 token 渲染完成时上报耗时与性能埋点。
     */
    fun firstTokenRenderMonitor(viewHolder: ViewHolder, data: HtmlItem, timestamp: Long) {
        try {
            // duration is the time since the caller's timestamp; for example, timestamp 1000 read
            // at 1300 logs 300 ms. firstTokenRender is set only if the monitor calls before it do
            // not throw.
            val duration = System.currentTimeMillis() - timestamp
            logger.info("SessionMonitor firstTokenRenderMonitor name:duration:$duration,size: ${data.content.length}")
            PerfMonitorHelper.firstTokenRenderMonitor(data.uniqueTag,System.currentTimeMillis())
            viewHolder.firstTokenRender = true
            FRPerfMonitor.onFirstTokenRender(data, viewHolder.webView)
        } catch (e: Exception) {
            logger.error("onFirstRender error", e)
        }
    }

    /**
     * 把之前积压的 targeted message 通过当前 ViewHolder 补发出去。
     */
    fun flushPendingTargetedMessage(viewHolder: ViewHolder, queryId: String) {
        // 1. 当前 queryId 没有待重放消息，直接忽略。
        val pendingMessage = pendingTargetedMessages.remove(queryId) ?: return

        // 2. 尝试通过当前 holder 补发。
        val postSuccess = postMessage(viewHolder, pendingMessage.event, pendingMessage.data)
        // A failed flush puts the message back and restarts the retry chain at count 0, whatever
        // attempts came before. onBindViewHolder calls this at the end of every bind with the
        // item's queryId.
        if (postSuccess) {
            logger.info("flushPendingTargetedMessage success, event=${pendingMessage.event}, queryId=$queryId")
        } else {
            pendingTargetedMessages[queryId] = pendingMessage
            logger.info("flushPendingTargetedMessage pending, poster missing, event=${pendingMessage.event}, queryId=$queryId")
            // 发送失败时放回队列，并安排延迟重试。
            schedulePendingTargetedMessage(queryId, 0)
        }
    }

    fun postMessageToActiveWebView(queryId: String, event: String, data: JSONObject) {
        // The payload is a fresh copy made by serializing and re-parsing, so later changes to the
        // caller's object do not reach the queued or posted message.
        val payload = JSON.parseObject(data.toJSONString())!!
        if (tryPostTargetedMessage(queryId, event, payload, "direct")) {
            return
        }
        // Replaces any message already waiting for this queryId.
        pendingTargetedMessages[queryId] = PendingPostMessage(event, payload)
        logger.info(
            "postMessageToActiveWebView pending, event=$event, queryId=$queryId, activeCount=${activeViewHolders.size}, childCount=${recyclerView?.childCount ?: 0}, holderQueryCount=${activeQueryViewHolders.size}, pendingCount=${pendingTargetedMessages.size}"
        )
        schedulePendingTargetedMessage(queryId)
    }

    fun postMessageToActiveWebViews(event: String, data: JSONObject) {
        if (activeViewHolders.isEmpty()) {
            logger.info("postMessageToActiveWebViews skipped, no active webviews, event=$event")
            return
        }
        // Each holder receives its own copy. Holders without a MessagePosterPlugin are skipped
        // silently, yet the logged count includes them.
        activeViewHolders.forEach { viewHolder ->
            val poster = viewHolder.webView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)
            poster?.postMessage(event, JSON.parseObject(data.toJSONString()))
        }
        logger.info("postMessageToActiveWebViews success, event=$event count=${activeViewHolders.size}")
    }

    private fun postZoomOutResize(returnedWebView: StreamWebView) {
        // Asks the page to switch to its zoomed-out size, then requests layout whether or not a
        // poster plugin was found.
        val poster = returnedWebView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)
        poster?.postMessage("CandyJar.WebContainer.Resize", JSONObject().apply {
            put("action", "zoomout")
        })
        returnedWebView.requestLayout()
    }

    private fun readAssertFile(context: Context, fileName: String): String {
        try {
            val inputStream: InputStream = context.assets.open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            logger.error("error read asset file: $fileName", e)
        }
        return ""
    }

    private fun replaceFlashAppWebView(viewHolder: ViewHolder, returnedWebView: StreamWebView, makeVisible: Boolean) {
        // The holder's current web view is unregistered, detached, reset and destroyed, so it
        // cannot be used again. The returned view is pulled from wherever it sits and put at index
        // 0 of the container, so any children added later draw over it.
        val originalWebView = viewHolder.webView
        listUnit.webViewManager.remove(originalWebView)
        (originalWebView.parent as? ViewGroup)?.removeView(originalWebView)
        originalWebView.resetStream()
        originalWebView.resetWebView()
        originalWebView.destroy()
        viewHolder.webView = returnedWebView
        if (makeVisible) {
            returnedWebView.visibility = View.VISIBLE
        }
        (returnedWebView.parent as? ViewGroup)?.removeView(returnedWebView)
        viewHolder.htmlContainer.addView(returnedWebView, 0)
    }

    /**
     * Returns null for a view that is unmeasured or not in a window; otherwise the view's
     * rectangle in window coordinates. Example: a 1000×600 view at (40, 300) gives Rect(40, 300,
     * 1040, 900).
     */
    private fun resolveViewBoundsInWindow(view: View): Rect? {
        if (view.width <= 0 || view.height <= 0 || view.windowToken == null) {
            return null
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    private fun resumeReturnedFlashAppWebView(returnedWebView: StreamWebView) {
        // Restores the row's layout params and background, then resumes the page, the WebView
        // timers and the bridge, and tells the page it is visible. resumeTimers affects every
        // WebView in the process, not only this one.
        returnedWebView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (enableHTMLTransport) {
            returnedWebView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            returnedWebView.setBackgroundColor(
                returnedWebView.context.resources.getColor(R.color.color_bg_primary)
            )
        }
        returnedWebView.onResume()
        returnedWebView.resumeTimers()
        returnedWebView.bridgeDispatcher.resume()
        returnedWebView.notifyVisibleToUser(returnedWebView)
    }

    fun returnActiveFlashAppWebView(queryId: String, returnedWebView: StreamWebView): Boolean {
        // Returns false, leaving returnedWebView untouched, when the pool is off or no flash-app
        // holder is bound to this queryId; the caller then keeps the view. The steps below run in
        // a fixed order: install in the row, resume, ask for zoom-out. Last, a task is posted on
        // the view's queue, so it runs after the attach and the layout request.
        if (queryId.isBlank() || !useSharedFlashAppPool()) {
            return false
        }
        val viewHolder = findActiveFlashAppViewHolder(queryId) ?: return false
        logFlashEditReturnRestore("start", queryId, viewHolder, returnedWebView)

        // 把 queryId 对应的 webview 真正搬进列表 holder。
        replaceFlashAppWebView(viewHolder, returnedWebView, makeVisible = true)

        // 先把 webview 资源恢复到可继续交互的状态。
        resumeReturnedFlashAppWebView(returnedWebView)

        logFlashEditReturnRestore("before zoomout", queryId, viewHolder, returnedWebView)
        // 最后再通知页面缩小展示。
        postZoomOutResize(returnedWebView)
        returnedWebView.post(HtmlItemWebViewTask(this, queryId, viewHolder, returnedWebView))
        viewHolder.queryId = queryId
        viewHolder.toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(viewHolder.htmlContainer, viewHolder.itemView.context)
        logger.info("returnActiveFlashAppWebView success, queryId=$queryId")
        return true
    }

    fun reuseWebView(
        viewHolder: ViewHolder,
        data: HtmlItem,
        position: Int,
        foldStateChanged: Boolean,
        uniqueId: String
    ) {
        // With reuse off, holders keep the web view they were created with and this method does
        // nothing. With reuse on, a reset or fold change skips any lookup; a flash-app item looks
        // up its web view by queryId in the shared pool or the list's manager; other items look in
        // the manager. If nothing is found and the holder's own web view is tagged with the same
        // queryId, that one is kept.
        if (!listUnit.enableReuseFlashAppWebView) {
            return
        } else {
            logger.info("onBindViewHolder: queryId:${data.queryId}")
            var webView: StreamWebView? = null
            var isReuseFlashAppWebView = false
            viewHolder.bindPosition = position
            viewHolder.isFlashApp = false
            viewHolder.isCustomFlashApp = false
            if (data.needReset || foldStateChanged) {
                logger.info("bind view holder, position:$position, needReset:${data.needReset}, foldStateChanged:$foldStateChanged")
            } else if (data.isFlashApp) {
                isReuseFlashAppWebView = true
                viewHolder.isFlashApp = true
                if (data.isCustomFlashApp) {
                    viewHolder.isCustomFlashApp = true
                }
                webView = if (useSharedFlashAppPool()) {
                    ReuseWebViewManager.findSharedFlashAppWebViewByQueryId(data.queryId)
                } else {
                    listUnit.webViewManager.findFlashAppWebViewByQueryId(data.queryId)
                }
                if (webView == null) {
                    isReuseFlashAppWebView = false
                }
                logger.info("bind view holder, position:$position, reuseFlashAppWebView, webView:$webView")
            } else {
                webView = listUnit.webViewManager.findNoFlashAppWebViewByQueryId(data.queryId)
                logger.info("bind view holder, position:$position, others, webView:$webView")
            }
            if (webView == null && !data.needReset && !foldStateChanged) {
                // 没有可复用的 webview 时，沿用 holder 上同一 queryId 的 webview
                if (viewHolder.webView.getTag(R.id.webview_query_id) as String? == data.queryId) {
                    logger.info("reuse view holder webview: ${data.queryId}")
                    webView = viewHolder.webView
                }
            }

            // A brand-new web view leaves holder.queryId null, which sends onBindViewHolder into
            // its new-holder branch that loads the index page. A found web view sets
            // holder.queryId to uniqueId, so the same bind later sees queryId equal to its tag and
            // takes the reuse branch without reloading.
            var newWebView: StreamWebView
            if (webView == null) {
                viewHolder.queryId = null
                newWebView = StreamWebView(viewHolder.itemView.context)
                logger.info("bind view holder, position:$position, create webView:$newWebView")
                listUnit.webViewManager.put(newWebView)
            } else {
                viewHolder.queryId = uniqueId
                newWebView = webView
            }
            newWebView.setTag(R.id.webview_query_id, data.queryId)
            viewHolder.webView = newWebView
            var logStr = ""
            logStr += "bind view holder, position:$position"
            logStr += ", add webView:$newWebView"
            logStr += " webview Height:${newWebView.height}"
            logStr += " containerHeight:${viewHolder.htmlContainer.height}"
            logStr += " webview parent:${newWebView.parent}"
            logger.info(logStr)
            // Only a parentless web view is inserted; a view already in a container, such as this
            // holder's own, is left where it is. Only a StreamWebView at index 0 is removed first,
            // so the container's other children stay.
            if (newWebView.parent == null) {
                if (viewHolder.htmlContainer.childCount > 0) {
                    val childWebView = viewHolder.htmlContainer.getChildAt(0)
                    if (childWebView is StreamWebView) {
                        viewHolder.htmlContainer.removeView(childWebView)
                    }
                }
                viewHolder.htmlContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewHolder.htmlContainer.addView(newWebView, 0)
                newWebView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                if (enableHTMLTransport) {
                    newWebView.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    newWebView.setBackgroundColor(
                        viewHolder.itemView.context.resources.getColor(
                            R.color.color_bg_primary
                        )
                    )
                }
                // A flash-app page taken from a pool is asked to zoom out once it is in the row.
                if (isReuseFlashAppWebView) {
                    postZoomOutResize(newWebView)
                }
            }
            viewHolder.toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(viewHolder.htmlContainer, viewHolder.itemView.context)
        }
    }

    fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap? {
        // Scales both axes by the same factor into a new bitmap; scale 0.5 on a 200×100 bitmap
        // gives 100×50.
        val matrix = Matrix()
        matrix.postScale(scale, scale) //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun schedulePendingTargetedMessage(queryId: String, retryCount: Int = 0) {
        // Without an attached list nothing is scheduled, and the message stays queued until a bind
        // flushes it.
        val dispatchView = recyclerView ?: return
        // Five attempts, counts 0 to 4, are allowed; at 5 the chain ends with a log and the
        // message stays in the map. Each attempt runs 120 ms later on the list's message queue
        // through HtmlItemIndexTask.
        if (retryCount >= 5) {
            val pending = pendingTargetedMessages[queryId] ?: return
            logger.info("flushPendingTargetedMessage give up, event=${pending.event}, queryId=$queryId, retryCount=$retryCount")
            return
        }
        dispatchView.postDelayed(HtmlItemIndexTask(this, queryId, retryCount), 120L)
    }

    /**
     * The answer goes to HtmlItemStringCallback, not back to the caller. onStreamComplete calls
     * this once the container height is pinned.
     */
    private fun setHTMLFeature(viewHolder: ViewHolder, data: HtmlItem) {
        // 查询页面是否已构建画布
        viewHolder.webView.evaluateJsOnMainThread("javascript:hasCanvas()", HtmlItemStringCallback(data, this)::invoke)
    }

    fun setHistory(viewHolder: ViewHolder, htmlItem: HtmlItem, scene: String?) {
        // Outside main chat, a known documentHeight becomes the container's minimum height and the
        // fade mask is hidden, even for live items; the method then returns before any snapshot is
        // restored. In main chat, live items are left alone. History items get the same height
        // reservation, then a saved snapshot if one exists.
        if (!TextUtils.equals(ComponentScene.SCENE_MAIN_CHAT.scene, scene) && htmlItem.documentHeight != 0) {
            viewHolder.htmlContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewHolder.htmlContainer.minimumHeight = htmlItem.documentHeight
            logger.info("not main chat. set htmlContainer height：" + htmlItem.documentHeight)
            viewHolder.webView.hideFadeMask()
            return
        }
        if (!htmlItem.history) {
            logger.info("is not history,documentHeight:" + htmlItem.documentHeight + ",scene:" + scene)
            return
        }
        viewHolder.webView.hideFadeMask()
        // Example: documentHeight 1200 keeps the container at least 1200 px tall while the page
        // reloads; 0 leaves the height to the content.
        if (htmlItem.documentHeight != 0) {
            viewHolder.htmlContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewHolder.htmlContainer.minimumHeight = htmlItem.documentHeight
            logger.info("setHistory. set htmlContainer height：" + htmlItem.documentHeight)
        } else {
            logger.info("setHistory. htmlContainer height is empty")
        }
        if (htmlItem.bitmap != null) {
            logger.info("setHistory.bitmap is not null")
            return
        }
        // The name must match the one handleStreamComplete stores. After a UI mode change, the
        // other mode's file is looked for, and if it is absent no snapshot is shown.
        val fileName = htmlItem.queryId + "_" + AppCompatDelegate.getUiMode().description + ".png"
        val filePath =
            viewHolder.itemView.context.filesDir.toString() + File.separator + "chat-snapshot" + File.separator + fileName
        val file = File(filePath)
        if (!file.exists()) {
            logger.info("setHistory.file is not exists")
            return
        }
        val start = System.currentTimeMillis()
        htmlItem.bitmap = ImageUtils.loadLocalImage(viewHolder.itemView.context, "chat-snapshot", fileName)
        // The image is shown only when hotspots are already on the item; a loaded bitmap without
        // them stays on the item but is not displayed.
        if (htmlItem.bitmap != null && htmlItem.hotSpots != null) {
            viewHolder.ivSnapshot.setHotSpotBitmap(htmlItem.bitmap!!, htmlItem.hotSpots!!)
            viewHolder.ivSnapshot.visibility = View.VISIBLE
            logger.info("show snapshot:" + (System.currentTimeMillis() - start) + "ms")
        }
    }


    /**
     * True only when the gap optimisation applies (main chat with the config on) and the item is
     * live and still streaming. In that case, hiding the loading animation waits for the mask-out.
     */
    fun shouldDeferLottieHideToMaskOut(data: HtmlItem): Boolean {
        return isHtmlRenderGapOptEnabled() && data.hasNext && !data.history
    }

    /**
     * Keeps the animation when all of these hold: hiding is deferred, the first frame has
     * rendered, no hide was requested yet, and the container is still visible.
     */
    fun shouldKeepLottieUntilMaskOut(viewHolder: ViewHolder, data: HtmlItem): Boolean {
        return shouldDeferLottieHideToMaskOut(data) &&
            viewHolder.firstFrameRender &&
            !viewHolder.lottieHideRequested &&
            viewHolder.flLottieContainer.visibility == View.VISIBLE
    }

    /**
     * Legacy rule: show the animation for history rows allowed to show it, or for live streaming
     * rows when showLoading is set. With the gap optimisation on, a live streaming row also shows
     * it until its first frame renders. Example: optimisation on, live item, hasNext true,
     * firstFrameRender false and showLoading false give true.
     */
    fun shouldShowLottieUntilFirstFrame(
        viewHolder: ViewHolder,
        data: HtmlItem,
        showLoading: Boolean
    ): Boolean {
        val keepLegacyLottie = data.canHistoryLottieShow ||
            (data.hasNext && !data.history && showLoading)
        if (!isHtmlRenderGapOptEnabled()) {
            return keepLegacyLottie
        }
        return keepLegacyLottie || (
            data.hasNext &&
                !data.history &&
                !viewHolder.firstFrameRender
            )
    }

    fun showLottie(viewHolder: ViewHolder) {
        // Clears any pending hide, so the holder counts as showing again. A visible container only
        // gets its alpha restored; a hidden one is made visible with a zero-length fade-in before
        // playback is posted.
        viewHolder.lottieHideRequested = false
        if (viewHolder.flLottieContainer.visibility == View.VISIBLE) {
            viewHolder.flLottieContainer.alpha = 1f
            playLottie(viewHolder)
        } else {
            viewHolder.flLottieContainer.alpha = 1f
            viewHolder.flLottieContainer.visibility = View.VISIBLE
            viewHolder.flLottieContainer.withAnimation(true)
            playLottie(viewHolder)
        }
    }

    fun streamMaskOutDelayMs(): Long {
        // Returns 600 ms without the optimisation. With it, returns the configured value, 100 by
        // default, with negatives clamped to 0 (-50 becomes 0).
        if (!isHtmlRenderGapOptEnabled()) {
            return 600L
        }
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        return configService.getConfigInt(ConfigConst.LP_HTML_MASK_OUT_DELAY_MS, 100).coerceAtLeast(0)
            .toLong()
    }

    fun tryPostTargetedMessage(
        queryId: String,
        event: String,
        data: JSONObject,
        logTag: String
    ): Boolean {
        // false covers two cases: no holder found, or a holder whose page has no
        // MessagePosterPlugin. Both callers shown keep the message queued in either case.
        val targetHolder = findTargetWebViewHolder(queryId)
        if (targetHolder != null) {
            val posted = postMessage(targetHolder, event, data)
            if (posted) {
                logger.info("postMessageToActiveWebView success, source=$logTag, event=$event, queryId=$queryId")
                return true
            }
            logger.info("postMessageToActiveWebView holder poster missing, source=$logTag, event=$event, queryId=$queryId")
        }
        return false
    }

    fun tryTakePreparedWebView(): ChatStreamWebViewPreloadPayload? {
        // Looks up the preload service of the main-chat scene and returns null when that service
        // is absent. onCreateViewHolder takes from it only in the plain-holder path.
        val preloadService = ServiceLoader.findService(
            ChatStreamWebViewPreloadService::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        ) ?: return null
        return preloadService.takePrepared()
    }

    fun updateDeltaMode(htmlItem: HtmlItem, extInfo: MapString) {
        if (!enableDeltaRender) return
        // Only the streamEvent entry matters. START_TEXT or START_TEXT_CONTENT turns deltaMode on,
        // any other event turns it off, and ext-info without streamEvent leaves it unchanged. The
        // flag therefore persists across binds until an event changes it.
        val streamEvent = extInfo.entries.find { it.key == "streamEvent" }?.value ?: return
        when (streamEvent) {
            "START_TEXT", "START_TEXT_CONTENT" -> {
                if (htmlItem.deltaMode) return
                htmlItem.deltaMode = true
                logger.info("deltaMode enabled for queryId=${htmlItem.queryId}")
            }

            else -> {
                if (streamEvent != "START_TEXT" && streamEvent != "START_TEXT_CONTENT") {
                    htmlItem.deltaMode = false
                    logger.info("deltaMode disabled for queryId=${htmlItem.queryId}, event=$streamEvent")
                }
            }
        }
    }

    fun useSharedFlashAppPool(): Boolean {
        // The shared pool is in use only while FlashAppConfigHelper reports the edit-path
        // optimisation as on. The borrow, return, detach and attached-check methods each test this
        // first.
        return FlashAppConfigHelper.isEditPathOptEnable()
    }

    fun userQuery(data: HtmlItem): String? {
        // The result labels logs and the web view's query. The item's own query, if longer than 15
        // characters, is cut to its first 15 plus "..."; for example, 20 characters become 18. An
        // empty query falls back, uncut, to the text of a UserTextItem at the section's first
        // position. Any exception gives null.
        var userQueryStr: String? = null
        try {
            userQueryStr = data.userQuery()
            if (TextUtils.isEmpty(userQueryStr)) {
                userQueryStr = (data.section?.getItemAt(0) as? UserTextItem)?.text
            } else {
                if (userQueryStr.isNotEmpty() && userQueryStr.length > 15) {
                    userQueryStr = userQueryStr.substring(0, 15) + "..."
                }
                logger.info("userQuery: $userQueryStr")
            }
        } catch (e: Exception) {
            logger.error("userQuery error", e)
            return null
        }
        return userQueryStr
    }

    fun View.withAnimation(enter: Boolean, duration: Long = 0L) {
        // Fades alpha from 0 to 1, or from 1 to 0. At the end, an exit leaves the view GONE, and
        // both directions reset alpha to 1 so the next show starts opaque. A cancelled animator
        // still reaches onAnimationEnd, so the same cleanup runs.
        val animator = if (enter) {
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        } else {
            ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                //do nothing.
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!enter) {
                    this@withAnimation.visibility = View.GONE
                }
                this@withAnimation.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                //do nothing.
            }

            override fun onAnimationRepeat(animation: Animator) {
                //do nothing.
            }
        })
        // The default duration is 0, so callers that pass none switch visibility within a frame
        // instead of fading.
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Detaches only if the holder still shows expectedWebView, compared by identity; otherwise it
     * returns null.
     */
    fun detachActiveFlashAppWebView(
        queryId: String,
        expectedWebView: StreamWebView
    ): StreamWebView? {
        return detachActiveFlashAppWebViewWithBounds(queryId, expectedWebView)?.first
    }

    fun detachActiveFlashAppWebViewWithBounds(
        queryId: String,
        expectedWebView: StreamWebView?
    ): Pair<StreamWebView, Rect?>? {
        // All checks run first, so nothing changes on failure. Failure cases: blank queryId, pool
        // off, no flash-app holder, a different web view than expected, or one not fully attached
        // and shown.
        if (queryId.isBlank() || !useSharedFlashAppPool()) {
            return null
        }
        val targetHolder = findActiveFlashAppViewHolder(queryId) ?: return null
        val targetWebView = targetHolder.webView
        if (expectedWebView != null && targetWebView !== expectedWebView) {
            return null
        }
        if (!isActiveFlashAppWebViewAttached(queryId, targetHolder, targetWebView)) {
            return null
        }

        // Bounds are taken before removal, because a detached view has no window and would give
        // null.
        val boundsInWindow = resolveViewBoundsInWindow(targetWebView)
        (targetWebView.parent as? ViewGroup)?.removeView(targetWebView)

        // A null queryId makes the next bind treat the row as new and load the index page into the
        // placeholder. The placeholder takes index 0 and is registered with the manager. The
        // detached view is handed to the caller with its window bounds.
        targetHolder.queryId = null
        targetHolder.webView = createFlashAppPlaceholderWebView(targetHolder)
        targetHolder.htmlContainer.addView(targetHolder.webView, 0)
        targetHolder.toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(
            targetHolder.htmlContainer, targetHolder.itemView.context
        )

        listUnit.webViewManager.put(targetHolder.webView)
        logger.info("detachActiveFlashAppWebView success, queryId=$queryId boundsInWindow=$boundsInWindow")
        return targetWebView to boundsInWindow
    }

    /**
     * Only stores the list. It is read later for scroll state, adapter lookups, message scheduling
     * and web view binding.
     */
    override fun onAttachedToView(view: RecyclerView) {
        this.recyclerView = view
    }

  public override fun onBindViewHolder(viewHolder: HtmlItemViewDelegate.ViewHolder, data: HtmlItem, position: Int, payloads: List<Any>?) {
    // startTimeRender is passed to the render listener for timing. The generation is advanced
    // first, so results from earlier binds of this holder no longer count as current.
    val startTimeRender: Long = System.currentTimeMillis()
    val nextGeneration: Long = viewHolder.advanceArtifactStatusBindingGeneration()
    // Rebinding the same holder does not add a second copy; this method never removes holders from
    // the set.
    activeViewHolders.add(viewHolder)
    // A holder with its own lifecycle lets go of the item it showed before taking this one.
    if (viewHolder.getHasNewLifecycle() && viewHolder.boundItem !== data) {
      // Unbinds the previous item before binding the new one, so a FlashAppViewHolder can first
      // pause the old page or schedule its release.
      viewHolder.boundItem?.let { viewHolder.onUnbind(it) }
      viewHolder.boundItem = data
      viewHolder.onBind(data)
    }
    viewHolder.itemView.findViewById<View>(R.id.fl_html_iframe_layer)?.visibility = View.GONE;
    // Fold state is compared before reuseWebView, because that method skips reuse and creates a
    // fresh view when the fold state changed.
    var foldOutChanged: Boolean = viewHolder.isFoldOut != isFoldOut(viewHolder.itemView.context)
    var currentTag: String = data.uniqueTag
    // Artifact-status state survives rebinds of the same item, so a status already posted is not
    // posted again; a different item starts clean.
    viewHolder.resetArtifactStatusDispatchStateIfOwnerDiffers(data.uniqueTag)

    reuseWebView(viewHolder, data, position, foldOutChanged, currentTag)
    // Drops this holder's old index entry before indexing it under the new queryId.
    activeQueryViewHolders.entries.removeAll { it.value === viewHolder }
    activeQueryViewHolders[data.queryId] = viewHolder

    var usePreloadWebView = false
    // A preloaded web view is used only in plain-holder mode, and only once. If it was warmed for
    // this item, the holder takes the item's tag and binds through the preload branch below.
    // Otherwise it is replaced by a fresh web view, which destroys the preloaded one.
    viewHolder.preloadedPayload?.let { payload ->
      if (!listUnit.enableReuseFlashAppWebView) {
        if (matchesPreloadedPayload(payload, data)) {
          viewHolder.queryId = currentTag
          viewHolder.preloadedPayload = null
          usePreloadWebView = true
        } else {
          logger.info("discard preloaded webView in onBind, preloadQueryId:${payload.queryId}, bindQueryId:${data.queryId}")
          viewHolder.preloadedPayload = null
          viewHolder.replaceWebViewWith(StreamWebView(viewHolder.itemView.context), listUnit, enableHTMLTransport)
        }
      }
    }

    if(listUnit.scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene){
      viewHolder.webView.hideFadeMask();
    }

		// stream reset clear bitmap
    if (data.needReset) {
      // A reset clears the item and all cached rendering state: snapshot, hotspots, document
      // height, last document and fold state. queryId becomes null, so the new-holder branch below
      // reloads the index page. In reuse mode, reuseWebView has already supplied a fresh web view
      // for this case.
      logger.info("needreset viewHolder")
      data.clear()
      data.needReset = false
      if (!listUnit.enableReuseFlashAppWebView) {
        viewHolder.replaceWebViewWith(StreamWebView(viewHolder.itemView.context), listUnit, enableHTMLTransport)
      }
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("fold state changed: ${viewHolder.isFoldOut} -> ${isFoldOut(viewHolder.itemView.context)}")
      viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
      viewHolder.htmlContainer.minimumHeight = 0;
      viewHolder.iframeDoc = ""
      data.bitmap = null
      data.hotSpots = null
      data.documentHeight = 0
      viewHolder.webView.setDocumentHeight(0)
      viewHolder.isFoldOut = isFoldOut(viewHolder.itemView.context)
      viewHolder.queryId = null
      viewHolder.tag = userQuery(data)
    }
    logger.info("onBindViewHolder documentHeight=${data.documentHeight}, queryId=${data.queryId}, contentLength=${data.content.length}")
    viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
    // In plain-holder mode the fold flag is recomputed. After a reset has updated isFoldOut, it is
    // false, so the fold branch below does not replace the web view a second time.
    if (!listUnit.enableReuseFlashAppWebView) {
      currentTag = data.uniqueTag;
      foldOutChanged = viewHolder.isFoldOut != isFoldOut(viewHolder.itemView.context)
    }
    // position of this item's section in the adapter, -1 when unknown
    val sectionIndex: Int = (recyclerView?.adapter as? MultiTypeAdapter)?.data?.indexOf(data.section!!) ?: -1
    // The first bind of an item resets the per-holder render flags and starts the section tracer's
    // metric, which onStreamComplete ends. The fold branch instead discards the web view and
    // cached heights when the fold state differs from the one the holder recorded.
    if (data.firstRender) { // first render
      if (data.section is TraceAbility) {
        (data.section as TraceAbility).tracer?.startMetric("正文耗时")
      }
      data.firstRender = false
      viewHolder.isFoldOut = isFoldOut(viewHolder.itemView.context)
      viewHolder.tag = userQuery(data)
      viewHolder.firstTokenRender = false
      viewHolder.firstFrameRender = false
      viewHolder.lottieHideRequested = false
      viewHolder.lastTokenRender = false
      PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
        .put("setWebViewTime", System.currentTimeMillis().toString())
      visualLogger.scene("WEBVIEW").queryId(data.queryId).info("firstRender")
      FRPerfMonitor.onFirstRender(data, viewHolder.webView)
    } else if (foldOutChanged) {
      if (!listUnit.enableReuseFlashAppWebView) {
        viewHolder.replaceWebViewWith(StreamWebView(viewHolder.itemView.context), listUnit, enableHTMLTransport)
      }
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("fold state changed: ${viewHolder.isFoldOut} -> ${isFoldOut(viewHolder.itemView.context)}")
      viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
      viewHolder.htmlContainer.minimumHeight = 0;
      viewHolder.iframeDoc = ""
      data.bitmap = null
      data.hotSpots = null
      data.documentHeight = 0
      viewHolder.webView.setDocumentHeight(0)

      viewHolder.isFoldOut = isFoldOut(viewHolder.itemView.context)
      viewHolder.queryId = null
      viewHolder.tag = userQuery(data)
    }
    // Passes the section's adapter position (-1 when unknown) along with the session and trace
    // identifiers.
    viewHolder.webView.setData(data)
    viewHolder.webView.bindStreamSession(
      data.sessionId,
      data.queryId,
      data.traceId,
      data.grpcItemId,
      data.history,
      data.debug,
      sectionIndex,
      listUnit.scene,
      data.hasNext,
      data.instanceId,
      data.sceneCode
    )
    viewHolder.webView.bindRecyclerView(recyclerView)
    // Chooses how the web view is prepared and whether to show the loader. queryId null means a
    // new or reset web view that must load the index page (true). A consumed preload only restores
    // history height (true). A different tag means a recycled holder reloaded for this item (true
    // only if documentHeight is 0). The same tag means a plain rebind (false). The result is used
    // as showLoading below.
    val updateDocumentHeightAssets: Boolean = if (viewHolder.queryId == null) { // new create viewHolder
      viewHolder.lottieHideRequested = false
      if (!isHtmlRenderGapOptEnabled()) {
        viewHolder.flLottieContainer.withAnimation(true)
      }
      // The index page is loaded first; the document itself arrives later in this method through
      // updateContent.
      loadHtml(viewHolder, data)
      setHistory(viewHolder, data, listUnit.scene)
      visualLogger.scene("WEBVIEW").queryId(data.queryId).info("new ViewHolder：${currentTag} ")
      viewHolder.tag = userQuery(data)
      true
    } else if (usePreloadWebView) { // preload webView
      if (!isHtmlRenderGapOptEnabled()) {
        viewHolder.flLottieContainer.withAnimation(true)
      }
      setHistory(viewHolder, data, listUnit.scene)
      visualLogger.scene("WEBVIEW").queryId(data.queryId).info("consume preload ViewHolder：${currentTag} ")
      viewHolder.tag = userQuery(data)
      true
    } else if (viewHolder.queryId != currentTag) { // recycled viewHolder
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe recycle：current queryId：${viewHolder.tag} to new queryId：${userQuery(data)} ")
      viewHolder.tag = userQuery(data)
      viewHolder.webView.resetWebView()
      // With both a cached snapshot and hotspots, the image covers the row and the web view is
      // hidden while the page reloads behind it.
      if (data.bitmap != null && data.hotSpots != null) {
        viewHolder.ivSnapshot.setHotSpotBitmap(data.bitmap!!, data.hotSpots!!)
        viewHolder.ivSnapshot.visibility = View.VISIBLE
        viewHolder.webView.visibility = View.GONE
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("enable snapshot")
        loadHtml(viewHolder, data)
      } else {
        viewHolder.webView.visibility = View.VISIBLE
        viewHolder.ivSnapshot.visibility = View.GONE
        loadHtml(viewHolder, data)
      }
      if (data.documentHeight != 0) { // recycle and set htmlContainer height
        viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
        viewHolder.htmlContainer.minimumHeight = data.documentHeight;
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .info("webviewRenderPipe set htmlContainer height" + data.documentHeight)
      } else { // reset htmlContainer height
        viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
        viewHolder.htmlContainer.minimumHeight = 0;
        viewHolder.webView.setDocumentHeight(0)
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe rest htmlContainer height")
      }
      val needUpdateAssetsByDocumentHeight: Boolean = (0 == data.documentHeight)
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe documentHeight=${data.documentHeight} hasNext=${data.hasNext}")
      viewHolder.iframeDoc = null
      // A still-streaming item keeps postMessage on and its height unpinned; a finished one pins
      // the stored height and turns postMessage off. History items have postMessage turned off in
      // either case.
      if (data.hasNext) { // recycle && enable postMessage
        viewHolder.webView.setPostMessageEnabled(true)
        viewHolder.webView.setDocumentHeight(0)
      } else { // recycle && disable postMessage
        viewHolder.webView.tag = viewHolder.tag
        viewHolder.webView.hideFadeMask()
        viewHolder.webView.layoutParams.height = WRAP_CONTENT
        viewHolder.webView.setDocumentHeight(data.documentHeight)
        viewHolder.webView.setPostMessageEnabled(false)
      }
      if (data.history) { // history recycle
        viewHolder.webView.setPostMessageEnabled(false)
      }
      needUpdateAssetsByDocumentHeight
    } else { // reuse viewHolder
      if (data.documentHeight != 0) {
        viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
        viewHolder.htmlContainer.minimumHeight = data.documentHeight;
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .info("webviewRenderPipe reuse set htmlContainer height" + data.documentHeight)
      }
      false
    }
    // Replays forced fragment updates in list order through HtmlContentPlugin; in the chat-share
    // scene this runs on every bind. The flag is cleared before the replay, so a failure is only
    // logged and not retried.
    if (data.forceUpdateFR || listUnit.scene == ComponentScene.SCENE_CHAT_SHARE.scene) {
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe forceUpdateFR is true")
      data.forceUpdateFR = false
      try {
        val htmlContentPlugin: HtmlContentPlugin? = viewHolder.webView.bridgeDispatcher
          .findPlugin(HtmlContentPlugin::class)
        if(htmlContentPlugin == null){
          visualLogger.scene("WEBVIEW").queryId(data.queryId)
            .error("webviewRenderPipe findPlugin error, htmlContentPlugin is null")
        } else {
          val stateUpdateContents: MutableList<ChatContentVOPB> = data.FRHtmlFragments
          for (stateUpdateContent in stateUpdateContents) {
            htmlContentPlugin.forceUpdateFR(
              viewHolder.webView.bridgeDispatcher.getBridgeContext(),
              stateUpdateContent
            );
          }
        }
      } catch (e: Exception) {
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .error("webviewRenderPipe findPlugin error", e)
      }
    } else {
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe forceUpdateFR is false")
    }
    logger.info("canHistoryLottieShow: ${data.canHistoryLottieShow}, data.queryId: ${data.queryId}, showLoading: ${updateDocumentHeightAssets}")
    // The loading-animation decision runs in this order: show it; or keep it until mask-out; or
    // leave it while a hide animation is under way; otherwise remove it at once.
    if (shouldShowLottieUntilFirstFrame(viewHolder, data, updateDocumentHeightAssets)) {
      showLottie(viewHolder)
    } else if (shouldKeepLottieUntilMaskOut(viewHolder, data)) {
      // Keep the lottie until mask out.
    } else if (viewHolder.lottieHideRequested && viewHolder.flLottieContainer.visibility == View.VISIBLE) {
      // A hide is already requested; leave the lottie visible for now.
    } else {
      viewHolder.flLottieContainer.setVisibility(View.GONE)
    }
    viewHolder.webView.updateSmoothScrollStartTime(0)
    // Abort or failure path: the loader is removed, the status bar shows the stop or error text,
    // and the page is told why through CandyJar.MainChat.MessageInterrupted. Live items also
    // report render completion. In main chat, a page that never reported a height is hidden.
    if (data.isUserAbort || data.isResultSuccess == false) { // user abort or result error
      FRPerfMonitor.onErrorOrAbort(data, viewHolder.webView)
      viewHolder.flLottieContainer.withAnimation(false)
      viewHolder.lottiePlayerBuilder?.lottiePlayer?.post(HtmlViewHolderRunnable(viewHolder))
      viewHolder.flLottieContainer.setVisibility(View.GONE)
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe user abort or result error: ${viewHolder.webView.getContentHeight()}, data.isUserAbort=${data.isUserAbort}, data.isResultSuccess()=${data.isResultSuccess}")
      viewHolder.tvThinkStatus.text = if (data.isResultSuccess) "已停止" else SectionHelper.getErrorText(data.resultCode, data.msg, app());
      viewHolder.llThinkStatusContainer.visibility = View.VISIBLE
      // Retry appears only for the list's last query, when no newer query exists and the item is
      // live.
      viewHolder.tvRetry.visibility = if (listUnit.isLastQuery(data.queryId) && (!data.hasNewQuery) && (!data.history)) View.VISIBLE else View.GONE
      viewHolder.tvRetry.setOnClickListenerWithDebounce(HtmlClickListener(this))
      viewHolder.webView.hideFadeMask()
      if (listUnit.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
        if (viewHolder.webView.getDocumentHeight() == 0) {
          viewHolder.webView.visibility = View.GONE
          logger.info("user abort or result error: ${viewHolder.webView.getContentHeight()}, data.isUserAbort=${data.isUserAbort}")
        }
      }
      (recyclerView as GestureControlRecyclerView).toggleStackFromEnd(false)
      if (!data.history) {
        listUnit.notifyRenderComplete(data.queryId)
      }

      // reason is 1 for a user abort, 2 for an error that is not a business error, and otherwise
      // the business resultCode itself.
      val stopType: Int =
        if (data.isUserAbort) 1 else if (!SectionHelper.isBizError(data.resultCode)) 2 else data.resultCode

      val messageInterruptedMap: JSONObject = JSONObject()
      messageInterruptedMap.put("reason", stopType)

      val messageInterruptedPlugin: MessagePosterPlugin? =
        viewHolder.webView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)

      if (messageInterruptedPlugin != null) {
        messageInterruptedPlugin.postMessage("CandyJar.MainChat.MessageInterrupted", messageInterruptedMap)
      }
    } else {
      // Shows the web view again if a failed bind hid it earlier.
      viewHolder.llThinkStatusContainer.visibility = View.GONE
      if (viewHolder.webView.visibility == View.GONE) {
        logger.info("rest webView visibility after user abort or result error")
        viewHolder.webView.visibility = View.VISIBLE
      }
    }

    //把 onBindViewHolder HtmlItemView 渲染失败的情况记录下来
    PerfMonitorHelper.htmlItemViewRenderErrorMonitor(data)

    // Stored so that the next bind of this same item takes the reuse branch.
    viewHolder.queryId = currentTag
    viewHolder.hasFinished = !data.hasNext

    //通知 ItemRenderManager 开始渲染
    listUnit.itemRenderNotifyManager?.startRender(data.queryId, data.retryItemId)

    // Only chooses which log line to write; no rendering state changes.
    if (viewHolder.iframeDoc.isNullOrEmpty().not() || data.hasNext.not()) {
      if (viewHolder.iframeDoc.isNullOrEmpty().not() && data.hasNext.not() && data.history.not()) {
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .info("webviewRenderPipe last evaluateJavascript updateContent. ${viewHolder.tag}")
      } else if (data.history) {
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .info("webviewRenderPipe history evaluateJavascript updateContent. ${viewHolder.tag}")
      }
    } else {
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe first evaluateJavascript updateContent. ${viewHolder.tag},${data.history}")
    }
    // Flash-app items render a document merged with their async records; other items send their
    // raw content.
    val html: String = if (SectionHelper.canRenderFlashApp(data)) {
      HtmlUtils.mergeDocumentWithResult(data.queryId, data.content, data.asyncRecords).document
    } else {
      data.content
    }
    visualLogger.scene("WEBVIEW").queryId(data.queryId)
      .info("webviewRenderPipe iframeDoc=${viewHolder.iframeDoc == html} disableDuplicateRender=${disableDuplicateRender}")
    val flashAppFallbackAsyncScriptsTmp: String? = data.flashAppFallbackAsyncScripts
    // Blank parts are dropped, and the rest are joined as fallback scripts followed by the async
    // document; when both are blank, the script is empty.
    val flashAppFallbackAsyncScripts: String? =
      if (flashAppFallbackAsyncScriptsTmp.isNullOrBlank()) null else flashAppFallbackAsyncScriptsTmp
    val asyncDocumentTmp: String = HtmlUtils.getAsyncDocument(data.queryId, data.FRAsyncRecords)
    val asyncDocument: String? = if(asyncDocumentTmp.isBlank()) null else asyncDocumentTmp
    val asyncScript: String = listOfNotNull(flashAppFallbackAsyncScripts, asyncDocument).joinToString("")
    if(!asyncScript.isBlank()){
      logger.info("async script:${asyncScript}")
    }
    updateDeltaMode(data, data.extInfo)
    // The delta is computed against the document this holder last sent; paths that reset iframeDoc
    // to empty or null force a full render. deltaMode reaches the page only when a non-empty tail
    // exists.
    val deltaContent: String? = computeDeltaContent(data.deltaMode, viewHolder.iframeDoc, html)
    val deltaMode: Boolean = data.deltaMode && deltaContent != null
    if (deltaContent != null) {
      logger.info("deltaRender queryId=${data.queryId}, deltaContent=${deltaContent}")
    }
    // Always stores the full document, not the tail, for the next comparison.
    viewHolder.iframeDoc = html

    val webView: StreamWebView = viewHolder.webView
    // The callback object is built with this bind's tag and generation, which onReceivedExtInfo
    // checks before dispatching.
    webView.updateContent(
      data.queryId,
      data.extInfo,
      html,
      data.hasNext,
      data.history,
      data.debug,
      data.isUserAbort,
      asyncScript,
      deltaMode,
      deltaContent,
      HtmlItemMapCallback(
        data,
        viewHolder,
        webView,
        currentTag,
        nextGeneration,
        this
      )::invoke
    )

    if (data.hasNext) {
      viewHolder.webView.setHasNext(true)
    } else {
      viewHolder.webView.setHasNext(false)
    }

    if (data.history) {
      viewHolder.webView.setIsHistory(true)
    } else {
      viewHolder.webView.setIsHistory(false)
    }

    viewHolder.webView.query = viewHolder.tag
    viewHolder.webView.setUniqueId(currentTag)
    // Listeners are replaced on every bind, so they refer to the current item.
    viewHolder.webView.setAnimationListener(HtmlItemViewDelegateOnBindViewHolder5(this, data, viewHolder))
    viewHolder.webView.setRenderListener(HtmlItemViewDelegateOnBindViewHolder6(viewHolder, this, data, startTimeRender))
    //转发待同步的 apiInvoke 事件
    if (data.apiInvokeSyncJSONObject != null) {
      logger.info("apiInvokeSyncJSONObject:${data.apiInvokeSyncJSONObject}")
      try {
        // The sync event is posted once and then cleared even if parsing or posting failed, so it
        // is not retried.
        val syncJsonObject = JSON.parseObject(data.apiInvokeSyncJSONObject)
        val messagePlugin: MessagePosterPlugin? =
          viewHolder.webView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)
        messagePlugin?.postMessage("CandyJar.FlashApp.OnSafeEvent", syncJsonObject!!)
      } catch (e: Exception) {
        logger.error("apiInvokeSyncJSONObject error", e)
      }
      data.apiInvokeSyncJSONObject = null;

    }
    //同步收藏状态
    val flashAppPlugin: FlashAppPlugin? = viewHolder.webView.bridgeDispatcher.findPlugin(FlashAppPlugin::class)
    // The favorite status is pushed on every bind, not only when it changes.
    flashAppPlugin?.onFavoriteStatusChange(data.isAppFavorite)
    viewHolder.llAcrossMark.visibility = View.GONE

    // Runs last, after this bind has settled the web view, so a message queued for this queryId is
    // posted to that web view.
    flushPendingTargetedMessage(viewHolder, data.queryId)
    visualLogger.scene("WEBVIEW").queryId(data.queryId)
      .info("webviewRenderPipe onStreamComplete234 hasNext=${data.hasNext}")
  }

    /**
     * Row holder that finds the row's views and keeps per-binding render, lottie and
     * artifact-status state. When enableReuseFlashAppWebView is false, its init puts the initial
     * web view at container index 0, resumes it and attaches the toast overlay. When true, placing
     * the web view is left to other code.
     */
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    )
    open class ViewHolder(
        itemView: View,
        enableReuseFlashAppWebView: Boolean,
        initialWebView: StreamWebView,
        initialPreloadedPayload: ChatStreamWebViewPreloadPayload?,
    ) : MultiTypeAdapter.ViewHolder(itemView) {

        val htmlContainer: FrameLayout = itemView.findViewById(R.id.fl_html_container)

        val llThinkStatusContainer: LinearLayout = itemView.findViewById(R.id.ll_chat_think_status)

        val tvThinkStatus: TextView = itemView.findViewById(R.id.tv_chat_think_status_text)

        val tvRetry: View = itemView.findViewById(R.id.tv_chat_retry_text)

        val ivSnapshot: HotSpotImageView = itemView.findViewById(R.id.iv_snapshot)

        /**
         * Replaced by reuseWebView, replaceWebViewWith, returnActiveFlashAppWebView and the detach
         * methods, so an old reference taken earlier may no longer belong to this holder.
         */
        var webView: StreamWebView = initialWebView

        /**
         * Consumed, that is set to null, at the first bind in plain-holder mode.
         */
        var preloadedPayload: ChatStreamWebViewPreloadPayload? = initialPreloadedPayload

        var llAcrossMark: LinearLayout = itemView.findViewById(R.id.ll_across_mark)

        var tvAcrossMark: TextView = itemView.findViewById(R.id.tv_across_mark)

        var toastOverlayView: FrameLayout? = null

        // 是否为闪应用
        var isFlashApp = false

        var isCustomFlashApp = false

        var firstFrameRender = false

        var firstTokenRender = false

        var hasFinished = false

        /**
         * Last full document this holder sent, and the basis for the next delta. It is set to ""
         * on reset or fold change and to null on recycle, which forces a full render.
         */
        var iframeDoc: String? = null

        var isFoldOut = false

        /**
         * Written only through recordArtifactStatusDispatch and the reset methods.
         */
        var lastDispatchedArtifactStatus: String? = null
            private set

        var artifactStatusOwnerUniqueId: String? = null
            private set

        var lastTokenRender = false

        var flLottieContainer = itemView.findViewById<FrameLayout>(R.id.fl_lottie_container)

        /**
         * Set when a hide begins, so the hide is not started twice. Cleared by showLottie, at
         * first render and at new-holder binds.
         */
        var lottieHideRequested = false

        var lottiePlayerBuilder: BeeLottiePlayerBuilder? = null

        /**
         * Called at the end of onViewRecycled; onCreateViewHolder sets it to hide the loader.
         */
        var onRecycled: ((ViewHolder) -> Unit)? = null

        var pendingStartOutAnimationRunnable: Runnable? = null

        /**
         * Tag of the item this holder last rendered, normally its uniqueTag. null means the next
         * bind must load the index page.
         */
        var queryId: String? = null

        /**
         * Shortened user query from userQuery, handed to the web view as its query label.
         */
        var tag: String? = null

        var mIsLoadFinished = AtomicBoolean(false)
        init {
            if (!enableReuseFlashAppWebView) {
                webView.visibility = View.VISIBLE
                htmlContainer.addView(webView, 0)
                webView.onResume()
                toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(htmlContainer, itemView.context)
                webView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Sizes the loading area to about one screen width: screen width minus 24 dp. Example:
            // 1080 px at density 3 gives 1008 px. It starts hidden.
            flLottieContainer.layoutParams.height =
                DisplayUtils.getScreenWidth(itemView.context) - DisplayUtils.dpToPx(24f)
            flLottieContainer.visibility = View.GONE
        }

        /** The item a holder with its own lifecycle is bound to (see onBind/onUnbind). */
        var boundItem: Any? = null

        /** True for holders that manage their web view themselves through onBind/onUnbind. */
        open fun getHasNewLifecycle(): Boolean = false

        open fun onBind(item: Any?) {}

        open fun onUnbind(item: Any?) {}

        open fun onUnmount() {}

        /**
         * Steps in order: unbind a self-managed item, bump the generation so in-flight ext-info
         * results from the last bind are dropped, hide the iframe layer, run the base recycling,
         * then call onRecycled.
         */
        override fun onViewRecycled() {
            if (getHasNewLifecycle()) {
                boundItem?.let { onUnbind(it) }
                boundItem = null
            }
            invalidateArtifactStatusBindingGeneration()
            itemView.findViewById<View>(R.id.fl_html_iframe_layer)?.visibility = View.GONE
            super.onViewRecycled()
            onRecycled?.invoke(this)
        }

        fun recordArtifactStatusDispatch(uniqueId: String, event: ArtifactStatusEvent.Event) {
            artifactStatusOwnerUniqueId = uniqueId
            // The owner id and last status are what ArtifactStatusEvent.shouldDispatch compares
            // against.
            lastDispatchedArtifactStatus = event.payload.getString("artifactStatus")
        }

        fun replaceWebViewWith(newWebView: StreamWebView, listUnit: ListComponent, enableHTMLTransport: Boolean) {
            // A new page has seen no status, so dispatch state is cleared. The old view is
            // unregistered, reset, removed and destroyed. The new one is moved to index 0, set to
            // full width, given the transport background and registered.
            resetArtifactStatusDispatchState()
            val oldWebView = webView
            listUnit.webViewManager.remove(oldWebView)
            oldWebView.resetStream()
            oldWebView.resetWebView()
            htmlContainer.removeView(oldWebView)
            oldWebView.destroy()
            webView = newWebView.apply { visibility = View.VISIBLE }
            (newWebView.parent as? ViewGroup)?.removeView(newWebView)
            htmlContainer.addView(newWebView, 0)
            newWebView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            // 开启HTML transport时使用透明背景
            if (enableHTMLTransport) {
                newWebView.setBackgroundColor(Color.TRANSPARENT)
            } else {
                newWebView.setBackgroundColor(
                    newWebView.context.resources.getColor(R.color.color_bg_primary)
                )
            }

            toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(
                htmlContainer,
                itemView.context,
            )
            listUnit.webViewManager.put(newWebView)
        }

        fun resetArtifactStatusDispatchState() {
            artifactStatusOwnerUniqueId = null
            lastDispatchedArtifactStatus = null
        }

        fun resetArtifactStatusDispatchStateIfOwnerDiffers(uniqueId: String) {
            // The same owner keeps its last status, so a rebind does not resend it; a new owner
            // clears the status and takes ownership. Example: owner "a" receiving uniqueId "b"
            // clears the status and sets the owner to "b".
            if (artifactStatusOwnerUniqueId != uniqueId) {
                resetArtifactStatusDispatchState()
                artifactStatusOwnerUniqueId = uniqueId
            }
        }

        fun shouldDispatchArtifactStatus(data: HtmlItem): Boolean {
            return ArtifactStatusEvent.shouldDispatch(
                data,
                artifactStatusOwnerUniqueId,
                lastDispatchedArtifactStatus,
            )
        }

        private var artifactStatusBindingGeneration = 0L

        /**
         * Each bind gets a new number, for example 3. Recycling bumps it to 4 without handing it
         * out, so ArtifactStatusEvent.isCurrentBindingGeneration then checks a result still
         * carrying 3 against 4.
         */
        fun advanceArtifactStatusBindingGeneration(): Long {
            artifactStatusBindingGeneration += 1L
            return artifactStatusBindingGeneration
        }

        fun invalidateArtifactStatusBindingGeneration() {
            artifactStatusBindingGeneration += 1L
        }

        /**
         * 判断 [capturedGeneration] 是否仍为当前的绑定代次。
         */
        fun isCurrentArtifactStatusBindingGeneration(capturedGeneration: Long): Boolean {
            return ArtifactStatusEvent.isCurrentBindingGeneration(
                capturedGeneration,
                artifactStatusBindingGeneration
            )
        }
    }

    fun getView(): RecyclerView? {
        return recyclerView
    }

    fun setView(view: RecyclerView?) {
        recyclerView = view
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        // Reuse mode builds a FlashAppViewHolder with its own new web view; this path neither
        // gives it the transport background nor registers it with the manager. Plain mode takes a
        // prepared web view when one exists, otherwise a new one, sets its background (0 is
        // transparent) and registers it. Both paths attach the snapshot view to the list, set
        // onRecycled to hide the loader and load the loading animation. Errors are logged and
        // rethrown.
        var holder: ViewHolder? = null
        try {
            if (listUnit.enableReuseFlashAppWebView) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.biz_chat_html_view, viewGroup, false)
                val flashAppWebView = StreamWebView(viewGroup.context)
                holder = FlashAppViewHolder(this, view, flashAppWebView)
                holder.ivSnapshot.attachRecyclerView(recyclerView)
            } else {
                val payload = tryTakePreparedWebView()
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.biz_chat_html_view, viewGroup, false)
                val webView = payload?.webView ?: StreamWebView(viewGroup.context)
                holder = ViewHolder(view, false, webView, payload)
                if (enableHTMLTransport) {
                    holder.webView.setBackgroundColor(0)
                } else {
                    holder.webView.setBackgroundColor(
                        holder.webView.context.resources.getColor(R.color.color_bg_primary)
                    )
                }
                holder.ivSnapshot.attachRecyclerView(recyclerView)
                listUnit.webViewManager.put(holder.webView)
                if (payload != null) {
                    logger.info("attach preloaded webView in onCreateViewHolder, queryId:" + payload.queryId)
                }
            }
            holder.onRecycled = HtmlHolderBinder(this)
            changeLoadingLottie(holder)
        } catch (e: Throwable) {
            logger.error("onCreateViewHolder error", e)
            throw e
        }
        return holder!!
    }

    fun onStreamComplete(viewHolder: ViewHolder, data: HtmlItem) {
        // Only a finished stream is handled. The tracer metric ends, and the mask fades out for
        // live rows or is hidden for history rows. The container is pinned to the page's document
        // height; for example, 950 px sets both its height and its minimum height to 950.
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe onStreamComplete hasNext=${data.hasNext}")
        if (data.hasNext) return
        (data.section as? TraceAbility)?.tracer?.endMetric("正文耗时")
        if(!data.history) {
            viewHolder.webView.startFadeMaskAnimation(false,null)
        }
        else{
            viewHolder.webView.hideFadeMask()
        }
        viewHolder.webView.visibility=View.VISIBLE
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe onStreamComplete viewHolder.webView height："+viewHolder.htmlContainer.measuredHeight)
        data.documentHeight=viewHolder.webView.getDocumentHeight()
        viewHolder.htmlContainer.layoutParams.height=data.documentHeight
        viewHolder.htmlContainer.minimumHeight = data.documentHeight
        setHTMLFeature(viewHolder, data)

        // Completion is reported to the list, and the web view is redrawn 500 ms later only if it
        // is still attached. For live items the render monitor runs once per holder, guarded by
        // lastTokenRender.
        listUnit.notifyRenderComplete(data.queryId)

        viewHolder.webView.postDelayed({
            if (viewHolder.webView.parent != null) {
                viewHolder.webView.invalidate()
            }
        }, 500L)
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe onStreamComplete data.history=${data.history}, viewHolder.lastTokenRender=${viewHolder.lastTokenRender}")
        if (!data.history && !viewHolder.lastTokenRender) {
            viewHolder.lastTokenRender = true
            data.let { PerfMonitorHelper.htmlItemViewRenderMonitor(it) }
        }
    }

    fun onRenderCompleted(viewHolder: ViewHolder, data: HtmlItem) {
        // The section's renderer is always told. The isMiniApp() probe runs only for live items
        // while the list is idle, and HtmlStringFunction only logs its answer.
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe RenderQueue onRenderComplete："+data.hasNext)
        data.section?.renderer?.onRenderCompleted(data)

        if (!data.history &&
            recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            viewHolder.webView.evaluateJsOnMainThread(
                "javascript:isMiniApp()",
                HtmlStringFunction(this)::invoke
            )
        }
    }

    fun playLottie(viewHolder: ViewHolder){
        // Playback is posted to the player's queue through HtmlViewHolderRunnable2 instead of
        // being started inline.
        viewHolder.lottiePlayerBuilder?.getLottiePlayer()?.post(HtmlViewHolderRunnable2(viewHolder))
    }

    fun hideLottie(viewHolder: ViewHolder) {
        // A hidden container, or one with a hide already under way, is left alone. Otherwise the
        // player pauses and the container fades out, ending GONE.
        if (viewHolder.flLottieContainer.visibility != View.VISIBLE || viewHolder.lottieHideRequested) {
            return
        }
        viewHolder.lottieHideRequested = true
        viewHolder.lottiePlayerBuilder?.getLottiePlayer()?.pause()
        viewHolder.flLottieContainer.withAnimation(
            false
        )
    }

    fun markFirstFrameRendered(viewHolder: ViewHolder) {
        // Idempotent: only the first call sets the flag, which the lottie rules read.
        if (viewHolder.firstFrameRender) {
            return
        }
        viewHolder.firstFrameRender = true
    }

    fun isActiveFlashAppWebViewAttached(queryId: String, viewHolder: ViewHolder, webView: StreamWebView): Boolean {
        // Requires the web view to be a direct child of this holder's container, with the row, the
        // container and the web view all in a window. isShown also fails if any ancestor is not
        // visible.
        return webView.parent === viewHolder.htmlContainer &&
            viewHolder.itemView.windowToken != null &&
            viewHolder.itemView.isAttachedToWindow &&
            viewHolder.htmlContainer.windowToken != null &&
            viewHolder.htmlContainer.isAttachedToWindow &&
            webView.windowToken != null &&
            webView.isAttachedToWindow &&
            webView.isShown
    }

    // Treats a screen whose height exceeds its width by at most 280dp as an unfolded display.
    fun isFoldOut(context: Context): Boolean {
        // Divides height minus width by density as floats. Example: 1080×2400 at density 2.75
        // gives 480 dp, which is not fold-out; 1800×2000 at 2.5 gives 80 dp, which is fold-out.
        // Landscape gives a negative value and so counts as fold-out.
        val resources = context.resources
        return (resources.displayMetrics.heightPixels - resources.displayMetrics.widthPixels) /
            resources.displayMetrics.density <= 280.0f
    }

    fun isHtmlRenderGapOptEnabled(): Boolean {
        // Applies only in the main chat scene, where it defaults to on.
        return listUnit.scene == ComponentScene.SCENE_MAIN_CHAT.scene &&
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(ConfigConst.LP_HTML_RENDER_GAP_OPT_ENABLE, true)
    }

    // Only the first HTML item of a main-chat section is warmed up.
    fun isWarmupCandidate(data: HtmlItem): Boolean {
        // The item must be the first HtmlItem of its section and of type "html" or "flashApp";
        // items in other scenes never qualify.
        if (listUnit.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            val firstHtmlItem = data.section?.items?.firstOrNull { it is HtmlItem }
            if (firstHtmlItem === data && (data.type == "html" || data.type == "flashApp")) {
                return true
            }
        }
        return false
    }

    fun loadHtml(viewHolder: ViewHolder, data: HtmlItem) {
        // Loads the framework index page built from the user query. The base URL carries
        // data.itemId as its queryId parameter, and the content arrives later through
        // updateContent.
        val html = FrameworkTemplate.renderIndexHtml(viewHolder.itemView.context, userQuery(data))
        viewHolder.webView.loadDataWithBaseURL(
            "http://localhost/chat?queryId=" + data.itemId,
            html,
            "text/html",
            "utf-8",
            null
        )
    }

    fun logFlashEditReturnRestore(stage: String, queryId: String, viewHolder: ViewHolder?, returnedWebView: StreamWebView?) {
        // Logs the container and returned-view sizes for one stage; no state changes.
        logger.info(
            "flash_edit_return list restore " + stage + " queryId=" + queryId + " containerSize=" +
                viewHolder?.htmlContainer?.width + "x" + viewHolder?.htmlContainer?.height +
                " returnedWebViewSize=" + returnedWebView?.width + "x" + returnedWebView?.height
        )
    }

    fun matchesPreloadedPayload(payload: ChatStreamWebViewPreloadPayload, data: HtmlItem): Boolean {
        // A preload fits only a live item that is a warm-up candidate and has the same queryId and
        // sessionId.
        return !data.history && isWarmupCandidate(data) &&
            payload.queryId == data.queryId &&
            payload.sessionId == data.sessionId
    }

    fun postMessage(viewHolder: ViewHolder, event: String, data: JSONObject): Boolean {
        // false only when the page has no MessagePosterPlugin; otherwise a copy of data is posted.
        val plugin = viewHolder.webView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class) ?: return false
        val message = JSON.parseObject(data.toJSONString())
        plugin.postMessage(event, message)
        return true
    }

    class HtmlViewHolderRunnable2 (val viewHolder: ViewHolder):Runnable{
        /**
         * Posted by playLottie; runs on the player's queue.
         */
        override fun run() {
            viewHolder.lottiePlayerBuilder?.getLottiePlayer()?.playAnimation()
        }

    }

    class HtmlStringFunction(val self:HtmlItemViewDelegate):Function1<String?, Unit?>{
        /**
         * Only logs the answer; returning null satisfies the Unit? result type.
         */
        override fun invoke(result: String?): Unit? {
            result?.let {
                self.logger.info("isMiniApp result:$it")
            }
            return null
        }

    }

    class HtmlHolderBinder(private val self:HtmlItemViewDelegate):(ViewHolder) -> Unit{
        /**
         * onCreateViewHolder installs this as each holder's onRecycled, so recycling a row hides
         * its loader.
         */
        override fun invoke(viewHolder: ViewHolder) {
            self.hideLottie(viewHolder)
        }

    }

    /**
     * Holder that keeps one web view for its whole life and attaches it for each bound item. It
     * passes false to the base class, so the base init already puts the web view at container
     * index 0, resumes it and attaches the toast overlay. After an unbind, the page is paused and
     * released 10 seconds later unless the row is bound again first; onUnmount releases it at
     * once.
     */
    class FlashAppViewHolder(
        private val self: HtmlItemViewDelegate,
        itemView: View,
        webView: StreamWebView
    ) : ViewHolder(itemView, false, webView, null) {
        /**
         * Identity of the item whose page is attached. A delayed release runs only if these values
         * still match the item it was scheduled for.
         */
        private var attachedItemId: String? = null
        private var attachedQueryId: String? = null
        private var attachedSessionId: String? = null
        private var detachedAtMillis: Long? = null
        private var delayedFlashAppReleaseRunnable: Runnable? = null

        override fun getHasNewLifecycle(): Boolean {
            return true
        }

        override fun onBind(item: Any?) {
            // Cancels a pending release first, so binding again within the delay keeps the page
            // instead of releasing it.
            val htmlItem = item as? HtmlItem ?: return
            delayedFlashAppReleaseRunnable?.let { htmlContainer.removeCallbacks(it) }
            delayedFlashAppReleaseRunnable = null

            // Reparents the web view into the container if some other view holds it.
            if (webView.parent != htmlContainer) {
                if (webView.parent != null) {
                    self.logger.info("reattach flash app webView queryId:${htmlItem.queryId}")
                    (webView.parent as? ViewGroup)?.removeView(webView)
                }
                htmlContainer.addView(
                    webView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

            webView.visibility = View.VISIBLE
            webView.onResume()
            webView.postMiniAppMotionEvent()
            self.listUnit.webViewManager.onReuse(webView)
            // attachFlashAppWebView returns early when the same item is already attached.
            webView.updatePageVisibility(webView, true)
            attachFlashAppWebView(htmlItem)
        }

        override fun onUnbind(item: Any?) {
            // Acts only when the item being unbound is the attached one, with the same itemId and
            // queryId; otherwise nothing changes.
            val htmlItem = item as? HtmlItem ?: return
            val currentQueryId = htmlItem.queryId
            val currentSessionId = htmlItem.sessionId
            if (attachedItemId == htmlItem.itemId && attachedQueryId == currentQueryId) {
                detachedAtMillis = System.currentTimeMillis()
                delayedFlashAppReleaseRunnable?.let { htmlContainer.removeCallbacks(it) }

                webView.onPause()
                webView.updatePageVisibility(webView, false)

                // While the list is alive, release waits FLASH_APP_WEBVIEW_RELEASE_DELAY_MS and
                // then re-checks that the attachment still belongs to this item; a destroyed list
                // releases at once. Example: unbind at time T and rebind at T + 4 s, and onBind
                // removes the runnable, so the page survives.
                if (!self.listUnit.isDestroyed()) {
                    delayedFlashAppReleaseRunnable = Runnable {
                        if (detachedAtMillis == null ||
                            attachedItemId != htmlItem.itemId ||
                            attachedQueryId != currentQueryId
                        ) {
                            return@Runnable
                        }
                        self.logger.info(
                            "release detached flash app webView queryId:" +
                                "$currentQueryId, delayMs:$FLASH_APP_WEBVIEW_RELEASE_DELAY_MS"
                        )
                        detachAndReleaseFlashAppWebView()
                        attachedItemId = null
                        attachedQueryId = null
                        attachedSessionId = null
                        detachedAtMillis = null
                        delayedFlashAppReleaseRunnable = null
                    }
                    htmlContainer.postDelayed(
                        delayedFlashAppReleaseRunnable,
                        FLASH_APP_WEBVIEW_RELEASE_DELAY_MS
                    )
                } else {
                    detachAndReleaseFlashAppWebView(currentQueryId, currentSessionId)
                    attachedItemId = null
                    attachedQueryId = null
                    attachedSessionId = null
                    detachedAtMillis = null
                    delayedFlashAppReleaseRunnable = null
                }
            }
        }

        override fun onUnmount() {
            // Cancels any pending release, releases the page immediately and forgets the attached
            // item.
            delayedFlashAppReleaseRunnable?.let { htmlContainer.removeCallbacks(it) }
            delayedFlashAppReleaseRunnable = null
            detachAndReleaseFlashAppWebView()
            attachedItemId = null
            attachedQueryId = null
            attachedSessionId = null
            detachedAtMillis = null
        }

        private fun attachFlashAppWebView(item: Any?) {
            val htmlItem = item as? HtmlItem ?: return
            val parentView = webView.parent as? ViewGroup
            // Returns early when the same item, query and session are already attached and both
            // the web view and the container are in a window; otherwise re-attaches.
            if (attachedItemId == htmlItem.itemId &&
                attachedQueryId == htmlItem.queryId &&
                attachedSessionId == htmlItem.sessionId &&
                parentView == htmlContainer &&
                webView.windowToken != null &&
                webView.isAttachedToWindow &&
                htmlContainer.windowToken != null &&
                htmlContainer.isAttachedToWindow
            ) {
                return
            }

            self.logger.info(
                "[snapshotppc] attach flashApp webView " +
                    "itemId=${htmlItem.itemId}, queryId=${htmlItem.queryId}, history=${htmlItem.history}, " +
                    "url=${htmlItem.miniAppOpUrl ?: htmlItem.miniAppUrl}"
            )

            attachedItemId = htmlItem.itemId
            attachedQueryId = htmlItem.queryId
            attachedSessionId = htmlItem.sessionId

            // Index 0 puts the page beneath the existing children; -1 appends it when the
            // container is empty.
            val childIndex = if (htmlContainer.childCount > 0) 0 else -1
            webView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            parentView?.removeView(webView) // onBind has already put it in the container
            htmlContainer.addView(webView, childIndex)
            webView.visibility = View.VISIBLE
            webView.onResume()
            webView.postMiniAppMotionEvent()

            // After attaching, the list's render node for this query is updated and the web view
            // begins the flash-app entry takeover for the item.
            self.listUnit.updateRenderNode(htmlItem.queryId, htmlItem)
            webView.beginFlashAppEntryTakeover(htmlItem)
        }

        private fun detachAndReleaseFlashAppWebView(
            releaseQueryId: String? = attachedQueryId,
            releaseSessionId: String? = attachedSessionId
        ) {
            // Pauses the page, detaches it and hands it to the manager's release; the holder still
            // keeps its reference.
            webView.onPause()
            (webView.parent as? ViewGroup)?.removeView(webView)
            self.listUnit.webViewManager.release(webView)
        }

        private companion object {
            const val FLASH_APP_WEBVIEW_RELEASE_DELAY_MS = 10_000L
        }
    }

    /**
     * 仅当 [queryId] 对应的活动 holder 仍持有 [expectedWebView] 且其仍处于挂载状态时返回 true。
     */
    fun isActiveFlashAppWebViewAttached(queryId: String, expectedWebView: StreamWebView): Boolean {
        // Runs the same checks as detach without changing anything. A blank queryId, the pool
        // being off, no holder, a different web view, or one not attached each give false.
        if (queryId.isBlank()) return false
        if (!useSharedFlashAppPool()) return false
        val holder = findActiveFlashAppViewHolder(queryId) ?: return false
        if (holder.webView !== expectedWebView) return false
        return isActiveFlashAppWebViewAttached(queryId, holder, expectedWebView)
    }

    /**
     * A message waiting for its target page; data is the copy made in postMessageToActiveWebView.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class PendingPostMessage(
        val event: String, val data: JSONObject
    )
}
