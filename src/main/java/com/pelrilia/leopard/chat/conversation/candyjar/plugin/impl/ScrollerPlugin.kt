/*
 * Handles two JavaScript bridge calls from a web page: scrolling the host list by an offset, and
 * turning on or off whether the web view keeps touch gestures away from its parents. Scroll
 * requests are posted to the attached web view as a ScrollerRunnable holding this plugin, the
 * params and the callback. Nested-scrolling requests act at once. The web view reference is set in
 * onAttachView and cleared in onFinalized, so calls outside that window skip all view work.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.ScrollerRunnable

import android.support.v7.widget.RecyclerView
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.flashApp.fragment.PagerComponentService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ScrollerPlugin : BridgePlugin, ViewAware<WebViewCompat> {
    private var logger: Logger
    /**
     * Read by both bridge functions and by dispatchOnInvoked; null before attach and after
     * finalize.
     */
    private var webView: WebViewCompat? = null
    private var currentToast: Toast? = null

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("ScrollerPlugin")
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        // With no web view attached, nothing is posted and the callback never gets a response;
        // unknown function names get no response either.
        if (funName == "Scroller.scrollBy") {
            (webView)?.post(ScrollerRunnable(this, params, callback))
        } else if (funName == "Scroller.supportNestedScrolling") {
            // A missing key is answered with error code 1 before any state changes.
            if(!params.containsKey("enabled")){
                callback.sendBridgeResponse(BridgeResponse.Error(1,"enabled is required"))
                return
            }
            val enabled = params.getBoolean("enabled")
            logger.info("supportNestedScrolling enabled=$enabled, scene=${bridgeContext.scene()}")
            // The playground pager gets the same flag whether or not a web view is attached.
            ServiceLoader.findService(PagerComponentService::class, ComponentScene.SCENE_PLAY_GROUND.scene)?.setSwipeRefreshIntercept(enabled)
            when (val view = webView) {
                is StreamWebView -> {
                    // StreamWebView handles interception itself; no touch listener here
                    view.setInterceptTouchEventEnabled(enabled)
                    callback.sendBridgeResponse(BridgeResponse.Success())
                    return
                }
                else -> {
                    view?.parent?.requestDisallowInterceptTouchEvent(enabled)
                }
            }
            // Each call replaces the earlier listener, so the enabled value it captures is always
            // the latest one. When it is true, the parent is told again on every touch event,
            // because a parent clears this request when a new gesture starts.
            webView?.setOnTouchListener {view,event->
                if(enabled){
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                // false passes the event on, so the web view's own touch handling still sees it.
                false
            }
            callback.sendBridgeResponse(BridgeResponse.Success())
        }
    }

    fun scrollBy(streamWebView: StreamWebView?, params: JSONObject, callback: BridgeCallback) {
        if (streamWebView == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "StreamWebView is not attached"))
            return
        }
        // A missing x or y counts as 0. The product is truncated later, e.g. x=10 with scale 1.25
        // gives 12.5, which becomes 12 pixels.
        val x = (params.getInteger("x") ?: 0) * streamWebView.getScale()
        val y = (params.getInteger("y") ?: 0) * streamWebView.getScale()
        // Any behavior other than smooth or auto, or a null recyclerView, scrolls nothing but
        // still reports success.
        when (params.getString("behavior") ?: "smooth") {
            "smooth" -> streamWebView.recyclerView?.smoothScrollBy(x.toInt(), y.toInt())
            "auto" -> streamWebView.recyclerView?.scrollBy(x.toInt(), y.toInt())
        }
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    override fun onInitialized() {}

    override fun onAttachView(view: WebViewCompat) {
        webView = view
        logger.info("ToastPlugin attached to StreamWebView")
    }

    override fun onFinalized() {
        webView = null
        logger.info("ToastPlugin finalized")
    }

    companion object {
        /**
         * Makes this callable as a static method from Java. A web view that is not a StreamWebView
         * becomes null, so scrollBy answers with an error.
         */
        @JvmStatic
        fun dispatchOnInvoked(plugin: ScrollerPlugin, params: JSONObject, callback: BridgeCallback) =
            plugin.scrollBy(plugin.webView as? StreamWebView, params, callback)
    }
}
