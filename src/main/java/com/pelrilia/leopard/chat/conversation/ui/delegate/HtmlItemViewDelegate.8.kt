package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ArtifactStatusEvent
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadPayload
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.stream.HotSpotImageView
import java.util.concurrent.atomic.AtomicBoolean

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HtmlItemViewDelegate : ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private companion object

    private var enableHTMLTransport = false

    /**
     * 仅当 [queryId] 对应的活动 holder 仍持有 [expectedWebView] 且其仍处于挂载状态时返回 true。
     */
    fun isActiveFlashAppWebViewAttached(queryId: String, expectedWebView: StreamWebView): Boolean {
        // A blank query id returns false before any pool check or holder lookup.
        if (queryId.isBlank()) return false
        if (!useSharedFlashAppPool()) return false
        val holder = findActiveFlashAppViewHolder(queryId) ?: return false
        // Reference identity, not equality: if the holder for this query has since been rebound to
        // a different StreamWebView, the caller's instance is stale and this returns false.
        if (holder.webView !== expectedWebView) return false
        return isActiveFlashAppWebViewAttached(queryId, holder, expectedWebView)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class PendingPostMessage(
        val event: String, val data: JSONObject
    )

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    open class ViewHolder(
        view: View,
        isResident: Boolean,
        streamWebView: StreamWebView,
        preloadedPayload: ChatStreamWebViewPreloadPayload? = null,
    ) : MultiTypeAdapter.ViewHolder(view) {

        val mIsLoadFinished = AtomicBoolean(false)
        var isFoldOut: Boolean = false
        var isFlashApp: Boolean = false
        var hasFinished: Boolean = false
        var firstFrameRender: Boolean = false
        var firstTokenRender: Boolean = false
        var lastTokenRender: Boolean = false
        var pendingStartOutAnimationRunnable: Runnable? = null
        var isCustomFlashApp: Boolean = false
        private var lastDispatchedArtifactStatus: String? = null
        var lottieHideRequested: Boolean = false
        var enableHTMLTransport: Boolean = false

        /**
         * Only the holder itself can replace the preload payload after construction.
         */
        var preloadedPayload: ChatStreamWebViewPreloadPayload? = preloadedPayload
            private set

        var iframeDoc: String? = null

        var toastOverlayView: FrameLayout? = null

        var queryId: String? = null
        var tag: String? = null

        var webView: StreamWebView

        lateinit var htmlContainer: FrameLayout
        lateinit var llThinkStatusContainer: LinearLayout
        lateinit var tvThinkStatus: TextView
        lateinit var tvRetry: View
        lateinit var ivSnapshot: HotSpotImageView
        lateinit var llAcrossMark: LinearLayout
        lateinit var tvAcrossMark: TextView
        lateinit var flLottieContainer: FrameLayout
        var lottiePlayerBuilder: BeeLottiePlayerBuilder? = null
        var onRecycled: ((ViewHolder) -> Unit)? = null

        /**
         * Only ever incremented, by advance or invalidate, and starts at 0.
         */
        private var artifactStatusBindingGeneration = 0L

        /**
         * Bumps the counter and returns the new value for the caller to capture. For example, the
         * counter goes 0 to 1 and the caller keeps 1.
         */
        fun advanceArtifactStatusBindingGeneration(): Long {
            artifactStatusBindingGeneration += 1L
            return artifactStatusBindingGeneration
        }

        /**
         * Bumps the counter without returning it, so no value captured earlier still equals it.
         * For example, a caller that captured 1 now sees a counter of 2.
         */
        fun invalidateArtifactStatusBindingGeneration() {
            artifactStatusBindingGeneration += 1L
        }

        /**
         * 判断 [capturedGeneration] 是否仍为当前的绑定代次。
         */
        fun isCurrentArtifactStatusBindingGeneration(capturedGeneration: Long): Boolean {
            // Compares a value captured from advanceArtifactStatusBindingGeneration with the live
            // counter.
            return ArtifactStatusEvent.isCurrentBindingGeneration(
                capturedGeneration,
                artifactStatusBindingGeneration
            )
        }

        private var artifactStatusOwnerUniqueId: String? = null

        /**
         * The inflated view must contain every id looked up below, since these lateinit fields are
         * assigned only here.
         */
        init {
            htmlContainer = view.findViewById(R.id.htmlContainer)
            llThinkStatusContainer = view.findViewById(R.id.ll_think_status_container)
            tvThinkStatus = view.findViewById(R.id.tv_think_status)
            tvRetry = view.findViewById(R.id.tv_retry)
            ivSnapshot = view.findViewById(R.id.iv_snapshot)
            llAcrossMark = view.findViewById(R.id.ll_across_mark)
            tvAcrossMark = view.findViewById(R.id.tv_across_mark)
            flLottieContainer = view.findViewById(R.id.fl_lottie_container)
            webView = streamWebView

        }

    }
}
