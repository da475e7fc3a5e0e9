package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.graphics.Color
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks4.HtmlRenderCallback
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.evaluateJsOnMainThread
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.monitor.FRPerfMonitor
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.LottieHelper
import java.util.LinkedHashMap
import java.util.LinkedHashSet

@MpaasClassInfo(Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api")
class HtmlItemViewDelegate : ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>,ViewAware<RecyclerView>{
    companion object {

        /**
         * 下一帧记录 flash-app WebView 归还后的恢复状态。
         */
        @JvmStatic
        private fun returnActiveFlashAppWebViewNextFrame(delegate: HtmlItemViewDelegate, queryId: String, holder: ViewHolder?, returnedWebView: StreamWebView?) {
            // Only logs the restore state. The WebView is not reattached here.
            delegate.logFlashEditReturnRestore("next frame", queryId, holder, returnedWebView)
        }

        /**
         * 重试发送 pending targeted message，失败时继续安排下一次重试。
         */
        @JvmStatic
        fun schedulePendingTargetedMessageRetry(delegate: HtmlItemViewDelegate, queryId: String, retryCount: Int) {
            // The retry chain ends only when the entry has left the map or a post succeeds.
            // retryCount only labels the attempt and grows by one per round.
            val pendingMessage = delegate.pendingTargetedMessages[queryId] ?: return
            if (delegate.tryPostTargetedMessage(queryId, pendingMessage.event, pendingMessage.data, "retry_$retryCount")) {
                // Removed only after a successful post, so a later flush does not send the same
                // message again.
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
            try {
                // Only the exact string "true" sets "canvas". Any other result clears the feature
                // to an empty string.
                item.htmlFeature = if (result == "true") "canvas" else ""
                delegate.logger.info("hasCanvas: $result")
            } catch (e: Exception) {
                delegate.logger.error("hasCanvas error", e)
            }
        }
    
    }
    lateinit var listUnit: ListComponent
    lateinit var logger: Logger
    private var enableHTMLTransport: Boolean = false

    private var recyclerView: RecyclerView? = null


    private lateinit var enableAcrossMarkDelegate: Lazy<Boolean>

    private lateinit var acrossMarkTextDelegate: Lazy<String>

    private lateinit var disableDuplicateRenderDelegate: Lazy<Boolean>

    /**
     * 记录当前 delegate 持有的活跃 ViewHolder。
     */
    private val activeViewHolders = LinkedHashSet<ViewHolder>()
    private val activeQueryViewHolders = LinkedHashMap<String, ViewHolder>()  // key: queryId，value: ViewHolder

    /**
     * key: queryId，value: 待补发的消息
     */
    private val pendingTargetedMessages = LinkedHashMap<String, PendingPostMessage>()

    /**
     * 尝试从当前列表中借走目标 queryId 的共享 WebView。
     *
     * 只有在 queryId 非空且 `useSharedFlashAppPool()` 放行时才会查找；
     * 命中对应的活动 flash-app ViewHolder 且其 WebView 仍处于挂载状态时，
     * 直接返回它当前显示的 `viewHolder.webView`。
     */
    fun borrowActiveFlashAppWebView(queryId: String): StreamWebView? {
        // A blank queryId never matches a holder, so it is rejected before any lookup.
        if (queryId.isBlank() || !useSharedFlashAppPool()) {
            return null
        }

        val holder = findActiveFlashAppViewHolder(queryId) ?: return null
        // A holder whose WebView is no longer attached is not lent out.
        val attached = isActiveFlashAppWebViewAttached(queryId, holder, holder.webView)
        if (!attached) {
            return null
        }

        logger.info("borrowActiveFlashAppWebView success, queryId=$queryId")
        return holder.webView
    }

    fun changeLoadingLottie(viewHolder: ViewHolder) {
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            // The flash-app my-creation scene uses its own loading animation. Every other scene
            // shares the stream animation.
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

    fun checkAcrossMarkDisplay(viewHolder: ViewHolder, data: HtmlItem) {
        logger.info("checkAcrossMarkDisplay: $enableAcrossMark,${data.sceneCode},${data.documentHeight}")
        if (!enableAcrossMark) {
            viewHolder.llAcrossMark.visibility = View.GONE
            return
        }
        // The mark needs both heights to be measured and the stream to be finished (no next
        // chunk). Otherwise it stays hidden.
        if (data.documentHeight != 0 && viewHolder.webView.height != 0
            && !data.hasNext) {
            val isFromWeb = data.isFromWeb
            val isFlashApp = SectionHelper.isHtmlItemFlashAppEdit(data)
            logger.info("checkAcrossMarkDisplay: $isFromWeb,$isFlashApp")
            // Web-sourced content shows the mark, except flash-app edit items.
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
        // Returns only the new suffix, and only in delta mode with a non-empty previous content
        // that is a prefix of the current one. For example, last "ab" and current "abcd" give
        // "cd". Equal contents, a non-prefix or no previous content give null.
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
        return StreamWebView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // With HTML transport on, the page shows through the list background. Otherwise the
            // primary background colour is painted.
            if (enableHTMLTransport) {
                setBackgroundColor(Color.TRANSPARENT)
            } else {
                setBackgroundColor(resources.getColor(R.color.color_bg_primary))
            }
        }
    }

    fun detachActiveFlashAppWebView(queryId: String): StreamWebView? {
        // Same detach as the bounds variant, with the bounds dropped.
        return detachActiveFlashAppWebViewWithBounds(queryId)?.first
    }

    /**
     * 不校验 expectedWebView 的 `detachActiveFlashAppWebViewWithBounds` 重载。
     */
    fun detachActiveFlashAppWebViewWithBounds(queryId: String): Pair<StreamWebView, Rect>? {
        // Passing null skips the expectedWebView check.
        return detachActiveFlashAppWebViewWithBounds(queryId, null)
    }


    /**
     * 在列表空闲且 WebView 有尺寸时截取快照，并在页面中查询链接。
     */
    fun enableSnapshot(viewHolder: ViewHolder, data: HtmlItem) {
        // History items are captured only while the list is idle. With no attached RecyclerView
        // the state is null, which also counts as not idle and skips the snapshot.
        if (data.history) {
            val state = recyclerView?.scrollState
            if (state != RecyclerView.SCROLL_STATE_IDLE) {
                logger.info("enableSnapshot scrollState is not idle")
                return
            }
        }
        // Each item keeps at most one snapshot. A stored bitmap blocks any further capture.
        if (data.bitmap != null) {
            logger.info("bitmap is not null")
            return
        }
        // A zero-sized WebView cannot give a usable bitmap, so capture waits until layout has
        // given it a size.
        if (viewHolder.webView.height <= 0 || viewHolder.webView.width <= 0) {
            logger.info("webView height or width is 0,height:${viewHolder.webView.height},width:${viewHolder.webView.width}")
            return
        }
        val nWebView = viewHolder.webView.captureBitmap() ?: run {
            logger.info("captureWebViewLollipop bitmap is null")
            return
        }
        // The bitmap is stored before the link query runs, so repeated calls skip capture even
        // while the callback is still pending.
        data.bitmap = nWebView
        evaluateJsOnMainThread(
            viewHolder.webView,
            "javascript:queryLinks()",
            HtmlRenderCallback(
                data,
                this,
                viewHolder,
                nWebView
            )
        )
    }


    /**
     * 在活跃 ViewHolder 中查找指定 queryId 对应的 flash-app holder。
     */
    fun findActiveFlashAppViewHolder(queryId: String): ViewHolder? {
        // LinkedHashSet keeps insertion order, so the earliest-added matching holder wins.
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
        // The queryId index is tried first. The scans below only cover holders that are missing
        // from it.
        if (indexedHolder != null) {
            logger.info("findTargetWebViewHolder hit query holder, queryId=$queryId")
            return indexedHolder
        }

        // 2. 再兜底扫一遍已经绑定成功的活动 WebView 身份。
        val matchedViewHolder = activeViewHolders.firstOrNull {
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
                // Children bound by other delegates are not this ViewHolder type and are skipped.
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
            val duration = System.currentTimeMillis() - timestamp
            logger.info("SessionMonitor firstTokenRenderMonitor name:duration:$duration,size: ${data.content.length}")
            PerfMonitorHelper.firstTokenRenderMonitor(data.uniqueTag,System.currentTimeMillis())
            // Set after the logging and helper calls, so an exception there leaves the flag false.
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
        if (postSuccess) {
            logger.info("flushPendingTargetedMessage success, event=${pendingMessage.event}, queryId=$queryId")
        } else {
            // The message goes back into the map before scheduling, because the retry reads it
            // from the map and stops if the entry is absent.
            pendingTargetedMessages[queryId] = pendingMessage
            logger.info("flushPendingTargetedMessage pending, poster missing, event=${pendingMessage.event}, queryId=$queryId")
            // 发送失败时放回队列，并安排延迟重试。
            schedulePendingTargetedMessage(queryId, 0)
        }
    }

    /**
     * These getters read lateinit delegates. Reading one before assignment throws
     * UninitializedPropertyAccessException, and the lazy value is computed on first read.
     */
    val acrossMarkText: String
        get() = acrossMarkTextDelegate.value
    val disableDuplicateRender: Boolean
        get() = disableDuplicateRenderDelegate.value
    val enableAcrossMark: Boolean
        get() = enableAcrossMarkDelegate.value

}
