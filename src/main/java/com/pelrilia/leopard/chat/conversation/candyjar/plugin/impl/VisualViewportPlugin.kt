/*
 * Answers a web page's bridge calls about which part of a StreamWebView is on screen while that
 * view is an item in a RecyclerView. onAttachView stores the view, and onInvoked routes three
 * function names to adding a scroll listener, removing it, or replying once with the visible rect.
 * The listener posts "CandyJar.VisualViewport.Update" either when scrolling stops ("idle") or at
 * most once per 100 ms while scrolling ("scrolling"). Each path runs the item-visibility check,
 * then getVisibleRectInView, then getRectJSON, which divides by the view's scale. onFinalized
 * unregisters the listener and drops the view.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class VisualViewportPlugin : BridgePlugin, ViewAware<StreamWebView> {

    /**
     * Keeps the one registered listener so that removeUpdateListener and a repeated add can
     * unregister it; removal does not set it back to null.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set by onAttachView and cleared by onFinalized; callers check it for null before reaching
     * the !! in getRectJSON.
     */
    private var streamWebView: StreamWebView? = null
    private val logger = ServiceLoader.findGlobalService<Logger>(Logger::class).tag("VisualViewportPlugin")

    /**
     * 添加 Visual Viewport变化监听
     */
    private fun addUpdateListener(interval: String, bridgeContext: BridgeContext, callback: BridgeCallback) {
        val streamWebView = streamWebView
        if (streamWebView == null) {
            logger.error("recyclerView is null")
            // 没有recyclerView，无法添加监听
            callback.sendBridgeResponse(BridgeResponse.Error(1, "recyclerView is null"))
            return
        }
        // Removing the last listener before adding leaves exactly one registration when
        // addUpdateListener is called more than once.
        onScrollListener?.let { streamWebView.recyclerView?.removeOnScrollListener(it) }
        // The new listener captures this call's interval and bridgeContext, so a later add with
        // another interval replaces the earlier behaviour.
        onScrollListener = createScrollListener(interval, bridgeContext)

        this.streamWebView?.recyclerView?.addOnScrollListener(onScrollListener!!)
        callback.sendBridgeResponse(BridgeResponse.Success())
        // Sends one update right away, so the page gets the current rect without waiting for a
        // scroll.
        postVisibleMessage(bridgeContext)
    }

    private fun createScrollListener(interval: String, bridgeContext: BridgeContext): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Time of this listener's last post; it starts at 0, so the first onScrolled in
             * scrolling mode always posts.
             */
            private var timeStamp: Long = 0

            // 滑动事件监听
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 停止滑动时才通知
                if (interval == KEY_INTERVAL_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postVisibleMessage(bridgeContext)
                }
            }

            // 监听滚动事件
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (interval != KEY_INTERVAL_SCROLLING) {
                    return
                }
                // Throttle: after a post at 0 ms, an event at 40 ms is skipped because 40 < 100,
                // and one at 120 ms posts and resets the timestamp.
                if (System.currentTimeMillis() - timeStamp < 100) {
                    return
                }
                timeStamp = System.currentTimeMillis()
                postVisibleMessage(bridgeContext)
            }
        }
    }

    private fun getRectJSON(rect: Rect): JSONObject {
        // Converts view pixels into the page's units by dividing by getScale(); with a scale of 2,
        // a rect top of 300 becomes 150.
        val scale = streamWebView!!.getScale()
        val left = (rect.left / scale).toDouble()
        val top = (rect.top / scale).toDouble()
        val width = (rect.width() / scale).toDouble()
        val height = (rect.height() / scale).toDouble()
        val json = JSONObject()
        // x and y repeat left and top, and right and bottom are left + width and top + height, so
        // the page can read either naming.
        json["x"] = left
        json["top"] = top
        json["left"] = left
        json["y"] = top
        json["right"] = left + width
        json["bottom"] = top + height
        json["width"] = width
        json["height"] = height
        return json
    }

    private fun getVisibleRect(callback: BridgeCallback) {
        val recyclerView = streamWebView?.recyclerView
        if (recyclerView == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "recyclerView is null"))
            return
        }
        // The stream item must lie within the layout manager's visible positions before any rect
        // is measured.
        if (!isItemVisible(recyclerView)) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "webView is not visible"))
            return
        }

        // 获取可见rect
        val visibleRectInView = getVisibleRectInView(streamWebView!!)
        if (visibleRectInView == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "webView is not visible"))
            return
        }
        val json = JSONObject()
        val rect = getRectJSON(visibleRectInView!!)
        json.put("rect", rect)
        // The rect is wrapped under "rect", the same shape that postVisibleMessage sends.
        callback.sendBridgeResponse(BridgeResponse(json))
    }

    /**
     * Returns a rect in the view's own coordinates: full width, with top and bottom clipped to [0,
     * height]. Example: a view at window y 500 with height 800 and a global visible rect from 600
     * to 1000 gives top 100 and bottom 500.
     */
    fun getVisibleRectInView(streamWebView: StreamWebView): Rect? {
        val visibleRect = Rect()
        if (!streamWebView.getGlobalVisibleRect(visibleRect)) {
            // 根View都不可见
            logger.info("streamWebView is not visible")
            return null
        }
        // A visible strip 5 dp tall or less counts as not visible.
        if (visibleRect.height() <= dp2px(5)) {
            // 高度过低就当作不可见
            logger.info("streamWebView visibleRect is too small")
            return null
        }

        val anchorPos = IntArray(2)
        streamWebView.getLocationInWindow(anchorPos) // 获取基准点再Window中的位置
        val minY = anchorPos[1]
        val anchorX = anchorPos[0]
        val anchorHeight = streamWebView.height

        // 防止点在屏幕外
        val dm = streamWebView.resources.displayMetrics
        val displayHeight = dm.heightPixels
        val displayWidth = dm.widthPixels
        // Rejects a view whose bounds, placed by its window location, do not overlap a rect the
        // size of the display.
        if (!Rect.intersects(Rect(0, 0, displayWidth, displayHeight), Rect(anchorX, minY, anchorX + streamWebView.width, minY + anchorHeight))) {
            logger.info("streamView is not visible")
            return null
        }
        val top = Math.max(0, visibleRect.top - minY)
        val bottom = Math.min(anchorHeight, visibleRect.bottom - minY)
        val streamVisibleRect = Rect()
        streamVisibleRect.top = top
        streamVisibleRect.bottom = bottom
        streamVisibleRect.left = 0
        streamVisibleRect.right = streamWebView.width
        return streamVisibleRect
    }

    private fun isItemVisible(recyclerView: RecyclerView): Boolean {
        if (streamWebView == null) {
            return false
        }
        // Uses -1 when the view has no streamContext.
        val position = streamWebView!!.streamContext?.position ?: -1
        // Only a LinearLayoutManager can report visible positions here, so any other layout
        // manager counts as not visible.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false

        val visibleRect = Rect()
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // The range is inclusive at both ends; the RecyclerView itself must also have a visible
        // area on screen.
        if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition) {
            if (!recyclerView.getGlobalVisibleRect(visibleRect)) {
                // 根View都不可见
                logger.info("recyclerView is not visible")
                return false
            }
            return true
        }
        return false
    }

    override fun onFinalized() {
        // Runs before the view is cleared, because removeUpdateListener needs the view to reach
        // its RecyclerView.
        removeUpdateListener()
        streamWebView = null
    }

    override fun onInitialized() {
    }

    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        when (funName) {
            "VisualViewport.addUpdateListener" -> {
                // A missing interval or any value other than "idle" or "scrolling" falls back to
                // "idle".
                var interval = params.getString("interval") ?: KEY_INTERVAL_IDLE
                if (!listOf(KEY_INTERVAL_IDLE, KEY_INTERVAL_SCROLLING).contains(interval)) {
                    interval = KEY_INTERVAL_IDLE
                }
                addUpdateListener(interval, bridgeContext, callback)
            }
            "VisualViewport.removeUpdateListener" -> {
                removeUpdateListener()
                // Replies success even when no listener was registered; any function name not
                // matched here gets no callback.
                callback.sendBridgeResponse(BridgeResponse.Success())
            }
            "VisualViewport.getVisualRect" -> {
                getVisibleRect(callback)
            }
        }
    }

    override fun onAttachView(view: StreamWebView) {
        this.streamWebView = view
    }

    private fun postVisibleMessage(bridgeContext: BridgeContext) {
        // Unlike getVisibleRect, every failed check here returns without telling the page
        // anything.
        if (streamWebView == null || streamWebView!!.recyclerView == null) {
            return
        }
        if (!isItemVisible(streamWebView!!.recyclerView!!)) {
            return
        }
        val rect = getVisibleRectInView(streamWebView!!)
        if (rect == null) {
            logger.info("rect is null")
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("rect", getRectJSON(rect))
        // The position is used only in the log line.
        val position = streamWebView!!.streamContext?.position ?: -1
        logger.info("position：$position,VisualViewport ${jsonObject.toJSONString()}")
        bridgeContext.postMessage("CandyJar.VisualViewport.Update", jsonObject)
    }

    private fun removeUpdateListener() {
        // Without the view, the RecyclerView cannot be reached, so the listener stays registered
        // if it was added.
        if (streamWebView == null) {
            logger.error("recyclerView is null")
            return
        }
        if (onScrollListener != null) {
            streamWebView?.recyclerView?.removeOnScrollListener(onScrollListener!!)
        }
    }

    private companion object {
        const val KEY_INTERVAL_IDLE = "idle"
        const val KEY_INTERVAL_SCROLLING = "scrolling"
    }
}
