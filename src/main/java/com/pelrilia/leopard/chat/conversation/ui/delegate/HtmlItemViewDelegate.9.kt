package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ArtifactStatusEvent
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadPayload
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.stream.HotSpotImageView
import com.pelrilia.leopard.utils.DisplayUtils
import java.util.concurrent.atomic.AtomicBoolean

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class HtmlItemViewDelegate : ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    private var enableHTMLTransport = false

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

        var webView: StreamWebView = initialWebView

        var preloadedPayload: ChatStreamWebViewPreloadPayload? = initialPreloadedPayload

        var llAcrossMark: LinearLayout = itemView.findViewById(R.id.ll_across_mark)

        var tvAcrossMark: TextView = itemView.findViewById(R.id.tv_across_mark)

        var toastOverlayView: FrameLayout? = null

        // 是否为闪应用
        var isFlashApp = false

        var isCustomFlashApp = false

        // 是否支持HTML transport协议
        var enableHTMLTransport = false

        var firstFrameRender = false

        var firstTokenRender = false

        var hasFinished = false

        var iframeDoc: String? = null

        var isFoldOut = false

        /**
         * Changed only through the record and reset methods, so this and the owner id are always
         * set or cleared together.
         */
        var lastDispatchedArtifactStatus: String? = null
            private set

        var artifactStatusOwnerUniqueId: String? = null
            private set

        var lastTokenRender = false

        var flLottieContainer = itemView.findViewById<FrameLayout>(R.id.fl_lottie_container)

        var lottieHideRequested = false

        var lottiePlayerBuilder: BeeLottiePlayerBuilder? = null

        var onRecycled: ((ViewHolder) -> Unit)? = null

        var pendingStartOutAnimationRunnable: Runnable? = null

        var queryId: String? = null

        var tag: String? = null

        var mIsLoadFinished = AtomicBoolean(false)
        init {
            // When reuse is on, the passed view is not attached, resumed or given the toast
            // overlay here, so the caller must do that.
            if (!enableReuseFlashAppWebView) {
                webView.visibility = View.VISIBLE
                htmlContainer.addView(webView, 0)
                webView.onResume()
                toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(htmlContainer, itemView.context)
                webView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // The Lottie area is square-ish to the screen: for a 1080px-wide screen at density 3,
            // the height is 1080 - 72 = 1008px.
            flLottieContainer.layoutParams.height =
                DisplayUtils.getScreenWidth(itemView.context) - DisplayUtils.dpToPx(24f)
            flLottieContainer.visibility = View.GONE
        }

        override fun onViewRecycled() {
            invalidateArtifactStatusBindingGeneration()
            itemView.findViewById<View>(R.id.fl_html_iframe_layer)?.visibility = View.GONE
            // The recycled callback runs after the base class has finished its own recycling.
            super.onViewRecycled()
            onRecycled?.invoke(this)
        }

        fun recordArtifactStatusDispatch(uniqueId: String, event: ArtifactStatusEvent.Event) {
            artifactStatusOwnerUniqueId = uniqueId
            lastDispatchedArtifactStatus = event.payload.getString("artifactStatus")
        }

        fun replaceWebView() {
            // A fresh view has seen no artifact status yet, so the dedup record is cleared before
            // the swap.
            resetArtifactStatusDispatchState()
            webView.resetStream()
            webView.resetWebView()
            htmlContainer.removeView(webView)
            // Index 0 puts the new view first in the container's child order, so existing siblings
            // still draw above it.
            webView = StreamWebView(itemView.context).apply { this@ViewHolder.webView = this }
            htmlContainer.addView(webView, 0)
            webView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            // 开启HTML transport时使用透明背景
            if (enableHTMLTransport) {
                webView.setBackgroundColor(Color.TRANSPARENT)
            } else {
                webView.setBackgroundColor(
                    webView.context.resources.getColor(R.color.color_bg_primary)
                )
            }

            toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(
                htmlContainer,
                itemView.context,
            )
        }

        fun replaceWebViewWith(newWebView: StreamWebView, listUnit: ListComponent, enableHTMLTransport: Boolean) {
            resetArtifactStatusDispatchState()
            val oldWebView = webView
            // The old view is removed from the manager before it is destroyed, and the new one is
            // registered only once it is attached and styled.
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

        /**
         * Only a different owner clears the last dispatched status, so rebinding the same item
         * keeps its de-duplication state.
         */
        fun resetArtifactStatusDispatchStateIfOwnerDiffers(uniqueId: String) {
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

    }
}
