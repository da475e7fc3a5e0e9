package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.core.FrameworkTemplate
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.evaluateJsOnMainThread
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadPayload
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class HtmlItemViewDelegate : ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>,
    ViewAware<RecyclerView> {
    private var recyclerView: RecyclerView? = null

    private lateinit var listUnit: ListComponent
    var enableHTMLTransport = false
        private set
    private lateinit var logger:Logger
    private lateinit var visualLogger:VisualLogger
    override fun getView(): RecyclerView? {
        return recyclerView
    }

    override fun setView(view: RecyclerView?) {
        recyclerView = view
    }

    /**
     * Read once per delegate instance, so later config changes are not picked up.
     */
    val enableDeltaRender by lazy {
        LPTinyConfigDelegate.getBoolean(LPTinyConfigDelegate.KEY_ENABLE_HTML_STREAM_DELTA_RENDER, false)
    }

    /**
     * Lazy, so listUnit must be initialised before the first read. The value is fixed for the
     * delegate's lifetime once read.
     */
    val enableSlowWholeDocumentDraw by lazy {
        listUnit.enablePipeline2 || LPTinyConfigDelegate.getBoolean(LPTinyConfigDelegate.KEY_ENABLE_HTML_WHOLE_DOCUMENT_SLOW_DRAW, true)
    }

    open class ViewHolder(itemView: View, private val enableSlowWholeDocumentDraw: Boolean, webView: StreamWebView, preparedPayload: ChatStreamWebViewPreloadPayload?) : MultiTypeAdapter.ViewHolder(itemView) {
        /**
         * The loading animation covers frames 0 to 61 and plays once with no repeat. Playback is
         * started only through playLottie.
         */
        val lottiePlayerBuilder: BeeLottiePlayerBuilder? by lazy {
            var beeLottieAnimationView = BeeLottieAnimationView(itemView.context)
            beeLottieAnimationView.setAutoPlay(false)
            beeLottieAnimationView.setMinAndMaxFrame(0, 61)
            beeLottieAnimationView.setAssetNameFromOss("lottie/chat_loading.json")
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
            )
            beeLottieAnimationView.layoutParams = layoutParams
            beeLottieAnimationView.setBackgroundResource(R.drawable.bg_s_primary_item)
            var beeLottiePlayerBuilder = BeeLottiePlayerBuilder(beeLottieAnimationView)
            beeLottiePlayerBuilder.setAutoPlay(false).setRepeatCount(0).setRepeatMode(0)
            beeLottiePlayerBuilder
        }

        val htmlContainer: FrameLayout = itemView.findViewById(R.id.container_web)

        val flLottieContainer: FrameLayout = itemView.findViewById(R.id.fl_loading_lottie)
        var firstFrameRender = false
        var lastTokenRender = false
        var lottieHideRequested = false
        var queryId: String? = null
        val ivSnapshot: HotSpotImageView = itemView.findViewById(R.id.iv_web_snapshot)
       val webView: StreamWebView =
            if(enableSlowWholeDocumentDraw){
                // With slow whole-document draw on and a preloaded payload, the overlay starts
                // hidden and the first frame already counts as rendered.
                preparedPayload?.let {
                    lottieHideRequested = false
                    flLottieContainer.visibility = View.GONE
                    flLottieContainer.alpha = 0f
                    firstFrameRender = true
                }
                webView
            } else webView
        var onRecycled: ((ViewHolder) -> Unit)? = null

        init {
            // The cast requires this Space to sit directly in a ConstraintLayout. Its height
            // starts at 0 for every new holder.
            val recycledRearrangeSpace = itemView.findViewById<Space>(R.id.recycled_rearrange_space)
            recycledRearrangeSpace.layoutParams = (recycledRearrangeSpace.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = 0
            }
            // The player view is added to the overlay container once, when the holder is created.
            lottiePlayerBuilder?.getLottiePlayer()?.let { flLottieContainer.addView(it) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        var holder: ViewHolder? = null
        try {
            // On this path each holder gets its own fresh StreamWebView. It is attached to the
            // container in FlashAppViewHolder.onBind, not here.
            if (listUnit.enableReuseFlashAppWebView) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.biz_chat_html_view, viewGroup, false)
                val flashAppWebView = StreamWebView(viewGroup.context)
                holder = FlashAppViewHolder(this, view, flashAppWebView)
                holder.ivSnapshot.attachRecyclerView(recyclerView)
            } else {
                // A preloaded webView is taken before inflation and used instead of a fresh one,
                // and its queryId is logged below.
                val payload = tryTakePreparedWebView()
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.biz_chat_html_view, viewGroup, false)
                val webView = payload?.webView ?: StreamWebView(viewGroup.context)
                holder = ViewHolder(view, false, webView, payload)
                if (enableHTMLTransport) {
                    // Colour 0 is fully transparent, letting the item background show through the
                    // page.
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
            // Every new holder starts in the loading state: overlay visible at full opacity, both
            // render flags cleared and the animation queued.
            changeLoadingLottie(holder)
        } catch (e: Throwable) {
            logger.error("onCreateViewHolder error", e)
        }
        return holder!!
    }

    fun onStreamComplete(viewHolder: ViewHolder, data: HtmlItem) {
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe onStreamComplete hasNext=${data.hasNext}")
        // Intermediate chunks only log. Height, fade mask and render-complete notification are
        // applied once, on the last chunk.
        if (data.hasNext) return
        (data.section as? TraceAbility)?.tracer?.endMetric("正文耗时")
        // Live answers animate the fade mask away, while history items drop it immediately.
        if(!data.history) {
            viewHolder.webView.startFadeMaskAnimation(false,null)
        }
        else{
            viewHolder.webView.hideFadeMask()
        }
        viewHolder.webView.visibility=View.VISIBLE
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe onStreamComplete viewHolder.webView height："+viewHolder.htmlContainer.measuredHeight)
        // Height and minimum height are both pinned to the measured document height, so the
        // container keeps that size after the stream ends.
        data.documentHeight=viewHolder.webView.getDocumentHeight()
        viewHolder.htmlContainer.layoutParams.height=data.documentHeight
        viewHolder.htmlContainer.minimumHeight = data.documentHeight
        setHTMLFeature(viewHolder, data)

        listUnit.notifyRenderComplete(data.queryId)

        // The 500 ms redraw is skipped if the webView has been detached from its parent by then.
        viewHolder.webView.postDelayed({
            if (viewHolder.webView.parent != null) {
                viewHolder.webView.invalidate()
            }
        }, 500L)
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe onStreamComplete data.history=${data.history}, viewHolder.lastTokenRender=${viewHolder.lastTokenRender}")
        // lastTokenRender makes the perf monitor fire at most once per holder, and never for
        // history items.
        if (!data.history && !viewHolder.lastTokenRender) {
            viewHolder.lastTokenRender = true
            data.let { PerfMonitorHelper.htmlItemViewRenderMonitor(it) }
        }
    }

    fun onRenderCompleted(viewHolder: ViewHolder, data: HtmlItem) {
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe RenderQueue onRenderComplete："+data.hasNext)
        data.section?.renderer?.onRenderCompleted(data)

        // The JS probe runs only for live items while the list is not scrolling. Its result is
        // only logged by HtmlStringFunction.
        if (!data.history &&
            recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            evaluateJsOnMainThread(
                viewHolder.webView,
                "javascript:isMiniApp()",
                HtmlStringFunction(this)
            )
        }
    }

    fun changeLoadingLottie(viewHolder: ViewHolder) {
        viewHolder.apply {
            firstFrameRender = false
            lottieHideRequested = false
            flLottieContainer.visibility = View.VISIBLE
            flLottieContainer.alpha = 1f
            playLottie(this)
        }
    }

    fun playLottie(viewHolder: ViewHolder){
        // Posting queues playback on the player view's message queue instead of starting it
        // synchronously.
        viewHolder.lottiePlayerBuilder?.getLottiePlayer()?.post(HtmlViewHolderRunnable2(viewHolder))
    }

    fun hideLottie(viewHolder: ViewHolder) {
        // lottieHideRequested makes repeated hide calls no-ops until changeLoadingLottie resets
        // it.
        if (viewHolder.flLottieContainer.visibility != View.VISIBLE || viewHolder.lottieHideRequested) {
            return
        }
        viewHolder.lottieHideRequested = true
        viewHolder.lottiePlayerBuilder?.getLottiePlayer()?.pause()
        withAnimation(
            viewHolder.flLottieContainer, false
        )
    }

    fun markFirstFrameRendered(viewHolder: ViewHolder) {
        if (viewHolder.firstFrameRender) {
            return
        }
        viewHolder.firstFrameRender = true
    }

    fun isActiveFlashAppWebViewAttached(queryId: String, viewHolder: ViewHolder, webView: StreamWebView): Boolean {
        // All conditions must hold, including isShown, which also requires every ancestor to be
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
        // Example: 2000x1800 px at density 3 gives 200 / 3 ≈ 67dp, so it counts as unfolded.
        // 2400x1080 px at density 3 gives 1320 / 3 = 440dp, so it does not. A landscape screen
        // gives a negative difference, which also passes.
        val resources = context.resources
        return (resources.displayMetrics.heightPixels - resources.displayMetrics.widthPixels) /
            resources.displayMetrics.density <= 280.0f
    }

    fun isHtmlRenderGapOptEnabled(): Boolean {
        return listUnit.scene == ComponentScene.SCENE_MAIN_CHAT.scene &&
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(ConfigConst.LP_HTML_RENDER_GAP_OPT_ENABLE, true)
    }

    // Only the first HTML item of a main-chat section is warmed up.
    fun isWarmupCandidate(data: HtmlItem): Boolean {
        if (listUnit.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            // Identity, not equality, decides whether this is the first HtmlItem. A null section
            // never qualifies.
            val firstHtmlItem = data.section?.items?.firstOrNull { it is HtmlItem }
            if (firstHtmlItem === data && (data.type == "html" || data.type == "flashApp")) {
                return true
            }
        }
        return false
    }

    fun loadHtml(viewHolder: ViewHolder, data: HtmlItem) {
        val html = FrameworkTemplate.buildHtml(viewHolder.itemView.context, userQuery(data))
        // The http base URL gives the page an origin for relative URLs. A null history URL leaves
        // no back entry.
        viewHolder.webView.loadDataWithBaseURL(
            "http://localhost/chat?queryId=" + data.itemId,
            html,
            "text/html",
            "utf-8",
            null
        )
    }

    fun logFlashEditReturnRestore(stage: String, queryId: String, viewHolder: ViewHolder, returnedWebView: StreamWebView) {
        logger.info(
            "flash_edit_return list restore " + stage + " queryId=" + queryId + " containerSize=" +
                viewHolder.htmlContainer.width + "x" + viewHolder.htmlContainer.height +
                " returnedWebViewSize=" + returnedWebView.width + "x" + returnedWebView.height
        )
    }

    fun matchesPreloadedPayload(payload: ChatStreamWebViewPreloadPayload, data: HtmlItem): Boolean {
        // A payload matches only a live warm-up item with the same query and session.
        return !data.history && isWarmupCandidate(data) &&
            payload.queryId == data.queryId &&
            payload.sessionId == data.sessionId
    }

    fun postMessage(viewHolder: ViewHolder, event: String, data: JSONObject): Boolean {
        // Returns false without sending when the webView has no MessagePosterPlugin.
        val plugin = viewHolder.webView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class) ?: return false
        // Serialising and reparsing gives the plugin its own JSONObject, so later edits to data do
        // not change the sent message.
        val message = JSON.parseObject(data.toJSONString())
        plugin.postMessage(event, message)
        return true
    }

    class HtmlViewHolderRunnable2 (val viewHolder: ViewHolder):Runnable{
        override fun run() {
            viewHolder.lottiePlayerBuilder?.getLottiePlayer()?.playAnimation()
        }

    }

    class HtmlStringFunction(val self:HtmlItemViewDelegate):Function1<String?, Unit?>{
        override fun invoke(result: String?): Unit? {
            result?.let {
                self.logger.info("isMiniApp result:$it")
            }
            // The result is only logged, so the return value carries nothing.
            return null
        }

    }

    class HtmlHolderBinder(private val self:HtmlItemViewDelegate):(ViewHolder) -> Unit{
        override fun invoke(viewHolder: ViewHolder) {
            self.hideLottie(viewHolder)
        }

    }

    class FlashAppViewHolder(
        private val self: HtmlItemViewDelegate,
        itemView: View,
        webView: StreamWebView
    ) : ViewHolder(itemView, false, webView, null) {
        private var attachedItemId: String? = null
        private var attachedQueryId: String? = null
        private var attachedSessionId: String? = null
        private var detachedAtMillis: Long? = null
        private var delayedFlashAppReleaseRunnable: Runnable? = null

        override fun getHasNewLifecycle(): Boolean {
            return true
        }

        override fun onBind(item: Any?) {
            val htmlItem = item as? HtmlItem ?: return
            // Cancelling the pending release first keeps a webView that is rebound within the
            // delay from being torn down under the new item.
            delayedFlashAppReleaseRunnable?.let { htmlContainer.removeCallbacks(it) }
            delayedFlashAppReleaseRunnable = null

            // A webView can be a child of only one parent, so it is removed from any other parent
            // before being added here.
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
            webView.updatePageVisibility(webView, true)
            attachFlashAppWebView(htmlItem)
        }

        override fun onUnbind(item: Any?) {
            val htmlItem = item as? HtmlItem ?: return
            val currentQueryId = htmlItem.queryId
            val currentSessionId = htmlItem.sessionId
            // Only the item this holder last attached is paused and released. Unbinding any other
            // item leaves the webView alone.
            if (attachedItemId == htmlItem.itemId && attachedQueryId == currentQueryId) {
                // A non-null detachedAtMillis is what lets the delayed release run. The runnable
                // also re-checks the ids, so a rebind to another item in the meantime makes it a
                // no-op.
                detachedAtMillis = System.currentTimeMillis()
                delayedFlashAppReleaseRunnable?.let { htmlContainer.removeCallbacks(it) }

                webView.onPause()
                webView.updatePageVisibility(webView, false)

                // While the list is alive, release waits FLASH_APP_WEBVIEW_RELEASE_DELAY_MS so a
                // quick rebind can reuse the page. Once the list is destroyed nothing would
                // rebind, so release happens at once.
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
            // Unlike onUnbind, this releases unconditionally and clears all attachment state.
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
            // Re-attaching is skipped only when the same item, query and session are already shown
            // and both views have a window token. Any mismatch restarts the flash app entry.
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

            // Index 0 puts the webView beneath the container's existing children. With no
            // children, -1 appends it.
            val childIndex = if (htmlContainer.childCount > 0) 0 else -1
            webView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            htmlContainer.addView(webView, childIndex)
            webView.visibility = View.VISIBLE
            webView.onResume()
            webView.postMiniAppMotionEvent()

            self.listUnit.updateRenderNode(htmlItem.queryId, htmlItem)
            webView.beginFlashAppEntryTakeover(htmlItem)
        }

        private fun detachAndReleaseFlashAppWebView(
            releaseQueryId: String? = attachedQueryId,
            releaseSessionId: String? = attachedSessionId
        ) {
            webView.onPause()
            (webView.parent as? ViewGroup)?.removeView(webView)
            self.listUnit.webViewManager.release(webView)
        }

        private companion object {
            /**
             * 10_000 ms is 10 seconds.
             */
            const val FLASH_APP_WEBVIEW_RELEASE_DELAY_MS = 10_000L
        }
    }
}
