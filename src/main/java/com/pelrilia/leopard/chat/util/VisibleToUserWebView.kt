/*
 * Picks, among the web views held by a WebViewManager, the one with the largest visible height
 * inside a RecyclerView, and passes it, or null if none qualifies, to onVisibleToUser.
 * sampleFindVisibleToUserWebView throttles these searches by posting one delayed
 * VisibleWebViewRunnable on a main-looper handler, while runSampleFind searches immediately.
 */
package com.pelrilia.leopard.chat.util

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.capture.VisibleWebViewRunnable
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.WebViewManager
import com.pelrilia.leopard.chat.extension.offsetRectBetweenParentAndChild
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

object VisibleToUserWebView {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("VisibleToUserWebView")
    private const val DELAY_MILLIS = 200L
    private val handler = Handler(Looper.getMainLooper())
    private const val MESSAGE_WHAT = 1

    /**
     * 找出在所有webView里面，可见区域最大的可见告知WebViewManager
     */
    fun findVisibleToUserWebView(recyclerView: RecyclerView, webViewManager: WebViewManager) {
        logger.info("findVisibleToUserWebView")
        // Any candidate must also pass the half-height check. For example, with a RecyclerView
        // height of 1000 and visible heights of 400 and 700, only 700 is chosen; if none exceeds
        // 500, null is reported.
        var maxArea = Int.MIN_VALUE
        var foundWebView: WebViewCompat? = null
        for (refWebView in webViewManager.viewCaches) {
            // Entries whose referent has been cleared are skipped, not removed.
            val webView = refWebView.get()
            if (webView == null) {
                logger.info("webview is null")
                continue
            }
            val visibleArea = getVisibleSize(webView, recyclerView)
            // 可见高度需超过 RecyclerView 高度的一半
            if (visibleArea > maxArea && visibleArea > (recyclerView.height / 2)) {
                // The comparison is strict, so on a tie the earlier cache entry is kept.
                maxArea = visibleArea
                foundWebView = webView
            }
        }
        logger.info("find webview: queryId:" + (foundWebView as? StreamWebView)?.queryId + ", query:" + (foundWebView as? StreamWebView)?.query + ", " + foundWebView)
        webViewManager.onVisibleToUser(foundWebView)
    }

    /**
     * 计算WebView的可视区域像素高度
     */
    private fun getVisibleSize(webview: View, recyclerView: RecyclerView): Int {
        // Detached views score 0, which can never beat the half-height threshold.
        if (!webview.isAttachedToWindow) {
            logger.info("webview not on window, ignore")
            return 0
        }
        // Any exception from the coordinate mapping is logged and treated as zero visible height.
        try {
            // 获取需要判断的 view 在 RecyclerView 坐标系中的区域
            val visibleRect = Rect(0, 0, webview.width, webview.height)
            recyclerView.offsetRectBetweenParentAndChild(webview, visibleRect, true, true)

            // 获取 RecyclerView 的可见区域
            val screenRect = Rect(0, 0, recyclerView.width, recyclerView.height)

            //获取 可见区域 和 需要判断的 view 的区域 的 交集
            val tempRect = Rect()
            // setIntersect returns false when the rectangles do not overlap. Only the height is
            // used: a view spanning -300 to 500 in a 0 to 1000 list scores 500.
            val b = tempRect.setIntersect(visibleRect, screenRect)
            if (b) {
                val height = tempRect.height()
                logger.info("visible area: " + tempRect + ", height:" + height + ", queryId:" + (webview as? StreamWebView)?.queryId + ", query:" + (webview as? StreamWebView)?.query + ", " + webview);
                return tempRect.height()
            } else {
                logger.info("empty area, queryId:" + (webview as? StreamWebView)?.queryId + ", query:" + (webview as? StreamWebView)?.query + ", " + webview);
                return 0
            }
        } catch (e: Exception) {
            logger.error("cal offset failed", e)
            return 0
        }
    }

    fun sampleFindVisibleToUserWebView(recyclerView: RecyclerView, webViewManager: WebViewManager) {
        logger.info("call sampleFindVisibleToUserWebView")
        // 防抖
        if (handler.hasMessages(MESSAGE_WHAT)) {
            // While a message is still queued, later calls are dropped, so the pending search uses
            // the arguments from the first call.
            return
        }
        val runnable = VisibleWebViewRunnable(recyclerView, webViewManager)
        // Passing the runnable as the message callback makes it run on the main thread after the
        // delay.
        val msg = Message.obtain(handler, runnable)
        msg.what = MESSAGE_WHAT
        handler.sendMessageDelayed(msg, DELAY_MILLIS)
    }

    /**
     * Java callers can call this without going through INSTANCE.
     */
    @JvmStatic
    fun runSampleFind(recyclerView: RecyclerView, webViewManager: WebViewManager) {
        logger.info("run sampleFindVisibleToUserWebView")
        findVisibleToUserWebView(recyclerView, webViewManager)
    }
}
