/*
 * Handles the end of the web view's height animation for one HTML chat item. When more streamed
 * content is expected (hasNext), it flags the list as streaming and marks the item as rendered. If
 * a config switch is on (it defaults to on), it also queues one mask-out runnable on the web view
 * and replaces any runnable still pending. When no more content is expected, it finishes the item
 * only if a smooth scroll has started. The view holder's pendingStartOutAnimationRunnable field is
 * shared state: this listener sets and cancels it, and updateHolder clears it.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.HtmlBindRunnable
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 *
 * StreamWebView.OnAnimationListener bound in HtmlItemViewDelegate.onBindViewHolder
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
class HtmlItemViewDelegateOnBindViewHolder5(
    private val delegate: HtmlItemViewDelegate,
    private val data: HtmlItem,
    private val viewHolder: HtmlItemViewDelegate.ViewHolder,
): StreamWebView.OnAnimationListener {


    /**
     * 是否第一次动画渲染完成
     */
    var isFirst = true

    override fun onAnimationEnd() {
        delegate.visualLogger.scene("WEBVIEW")
            .queryId(data.queryId)
            .info(
                "webviewRenderPipe webView height onAnimationEnd：" +
                        "${data.hasNext}," +
                        "${delegate.userQuery(data)}," +
                        "webView height：" + viewHolder.webView.getContentHeight() +
                        ", webView documentHeight：" + viewHolder.webView.documentHeight
            )
        // Both branches register the item with itemRenderNotifyManager, and that call is skipped
        // when the manager is null.
        if (data.hasNext) {
            (delegate.recyclerView as GestureControlRecyclerView).itemStreaming = true
            delegate.listUnit.itemRenderNotifyManager?.addRenderItem(data.queryId, data.retryItemId)
            delegate.onRenderCompleted(viewHolder, data)
            if (ServiceLoader.findGlobalService(
                    ConfigService::class
                ).getConfigBoolean(ConfigConst.LP_HEIGHT_ANIM_FINISH_MOVE_MASK, true)
            ) {
                // Cancelling and dropping a runnable left from an earlier animation end keeps at
                // most one mask-out queued per holder.
                viewHolder.pendingStartOutAnimationRunnable?.also {
                    viewHolder.webView.removeCallbacks(it)
                    viewHolder.pendingStartOutAnimationRunnable = null
                }
                val delayMs = delegate.streamMaskOutDelayMs()
                // Starts the mask-out animation, then hides the lottie once the first frame counts as rendered
                HtmlBindRunnable(viewHolder, delegate).also {
                    viewHolder.pendingStartOutAnimationRunnable = it
                    // A delay of 0 or less posts the runnable for the next looper turn. A delay of
                    // 300 waits 300 ms first.
                    if (delayMs > 0L) {
                        viewHolder.webView.postDelayed(it, delayMs)
                    } else {
                        viewHolder.webView.post(it)
                    }
                }

            }
        } else {
            delegate.visualLogger.scene("WEBVIEW").queryId(data.queryId)
                .info("webviewRenderPipe getSmoothScrollStartTime：" + viewHolder.webView.smoothScrollStartTime + ",")
            delegate.listUnit.itemRenderNotifyManager?.addRenderItem(data.queryId, data.retryItemId)
            // If smoothScrollStartTime is 0, the item is registered but not completed here, so
            // onStreamComplete is not reached on this path.
            if (viewHolder.webView.smoothScrollStartTime != 0L) {
                delegate.onRenderCompleted(viewHolder, data)
                // The height is copied onto the item before the mask check and the stream-complete
                // call.
                data.documentHeight = viewHolder.webView.documentHeight
                delegate.checkAcrossMarkDisplay(viewHolder, data)
                delegate.onStreamComplete(viewHolder, data)
            }
        }

    }

    companion object {
        /**
         * Performs the mask-out. It starts the fade mask animation with true and no callback,
         * marks the first frame, and hides the lottie. It then clears the pending reference, so a
         * later onAnimationEnd does not cancel a runnable that has already run.
         */
        @JvmStatic
        fun updateHolder(viewHolder: HtmlItemViewDelegate.ViewHolder, delegate: HtmlItemViewDelegate) {
            viewHolder.webView.startFadeMaskAnimation(true, null)
            delegate.markFirstFrameRendered(viewHolder)
            delegate.hideLottie(viewHolder)
            viewHolder.pendingStartOutAnimationRunnable = null
        }
    }
}
