/*
 * Tracks when a WebView's render process stops and resumes responding, and reports both states as
 * monitoring events. The view's tag is the shared marker: the unresponsive callback sets it,
 * records a start time and posts a delayed main-thread task. The responsive callback clears it and
 * emits an event whose cost is measured from that start time. The companion holds the
 * event-parameter fillers, which share one event id and differ by scene. It also holds a guard
 * that runs a block only while the marker is still on the view.
 */
package com.pelrilia.leopard.chat.conversation.candyjar

import com.pelrilia.leopard.webview.candyjar.CandyJarEventAdapter
import com.pelrilia.leopard.webview.candyjar.CandyJarEventListener
import com.pelrilia.leopard.webview.candyjar.CandyJarRenderRunnable
import com.pelrilia.leopard.webview.candyjar.CandyJarSupplier
import com.pelrilia.leopard.webview.candyjar.WebViewCompatSupplier
import android.os.Handler
import android.os.Looper
import android.support.annotation.RequiresApi
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.webkit.WebViewRenderProcess
import com.pelrilia.leopard.webkit.WebViewRenderProcessClient

/**
 * WebView渲染进程无响应监听
 * 1、渲染进程无响应：通过覆写 onRenderProcessUnresponsive & onRenderProcessResponsive 实现
 * 2、无响应后延时4s检查, 若仍处于无响应状态则上报
 *
 * @param webView 对应的WebView
 */
@RequiresApi(android.os.Build.VERSION_CODES.Q)
class CandyJarWebViewRenderProcessClient(
    webView: WebViewCompat,
    private  val source: String = ""
) : WebViewRenderProcessClient() {

    /**
     * Kept as a member so the companion's runIfUnresponsiveTag can log through the client it is
     * given.
     */
    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("WebViewRenderProcessClient")

    /**
     * Computed on first read and then cached for this client, so both events report the same
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    val webViewInfo: String by lazy(WebViewCompatSupplier(webView) as () -> String)

    /**
     * 记录WebView无响应的时间戳, 用于进行耗时统计
     */
    private var timestamp: Long = 0

    /**
     * 渲染进程从无响应恢复时触发
     */
    override fun onRenderProcessResponsive(view: WebViewCompat, renderer: WebViewRenderProcess?) {
        logger.error("onRenderProcessResponsive:${view.getTitle()}")
        // A responsive callback with no earlier unresponsive one (timestamp still 0), or with the
        // marker already cleared, emits nothing.
        if (view.tag === "unresponsive" && timestamp != 0L) {
            // Clearing the marker makes runIfUnresponsiveTag skip its block and lets a later
            // unresponsive callback start a new episode.
            view.tag = null

            @Suppress("UNCHECKED_CAST")
            event(CandyJarEventListener(this, view) as EventBuilder.() -> Unit)
        }
    }

    /**
     * 渲染进程无响应时触发
     */
    override fun onRenderProcessUnresponsive(view: WebViewCompat, renderer: WebViewRenderProcess?) {
        logger.error("onRenderProcessUnresponsive:${view.getTitle()}")
        // Repeated callbacks while the view is already marked return here, so only one delayed
        // task is posted per episode and the start time is not moved forward.
        if (view.tag == "unresponsive") {
            return
        }
        // Start of the episode; reportRenderProcessResponsive subtracts this to get cost.
        timestamp = System.currentTimeMillis()
        view.tag = "unresponsive"
        @Suppress("UNCHECKED_CAST")
        val report = CandyJarSupplier(this, view) as () -> Unit
        // The main looper makes the delayed task run on the main thread, whichever thread
        // delivered this callback.
        val handler = Handler(Looper.getMainLooper())

        // 4s后若仍处于无响应状态则上报
        handler.postDelayed(CandyJarRenderRunnable(view, this, report), 4000L)
    }


    companion object {

        /**
         * 获取 WebView 信息
         */
        fun queryWebViewInfo(view: WebViewCompat): String {
            // Delegates entirely to WebViewUtils with no caching, unlike webViewInfo.
            return WebViewUtils.getWebViewInfo(view)
        }

        /**
         * 上报渲染进程无响应
         *
         * @param client CandyJarWebViewRenderProcessClient WebView渲染进程监听客户端
         * @param view WebViewCompat 对应的WebView
         */
        fun reportRenderProcessUnresponsive(
            client: CandyJarWebViewRenderProcessClient, view: WebViewCompat
        ) {
            // Sends the event with CandyJarEventAdapter as its builder block, cast to the
            // receiver-lambda type that event expects.
            @Suppress("UNCHECKED_CAST")
            client.event(CandyJarEventAdapter(view, client) as EventBuilder.() -> Unit)
        }

        /**
         * 填充渲染进程无响应事件参数
         *
         * @param view WebViewCompat 当前WebView对象
         * @param client CandyJarWebViewRenderProcessClient WebView渲染进程监听客户端
         * @param builder EventBuilder 用于填充事件信息的构造器对象
         */
        fun fillUnresponsiveEvent(
            view: WebViewCompat,
            client: CandyJarWebViewRenderProcessClient,
            builder: EventBuilder
        ) {
            // Same id as the responsive event; the scene key tells the two apart.
            builder.eventId = "1020599"
            val extendInfo = JSONObject()
            extendInfo.put("scene", "RenderProcessUnresponsive")

            // A StreamWebView is identified by its queryId; any other view by the constructor's
            // source, which defaults to empty.
            if (view is StreamWebView) {
                extendInfo.put("queryId", view.queryId)
            } else {
                extendInfo.put("source",client.source)
            }
            extendInfo.put("webViewInfo", client.webViewInfo)
            // Assigning replaces any params already on the builder.
            builder.params = extendInfo
        }

        /**
         * 填充渲染进程恢复响应事件参数
         *
         * @param client CandyJarWebViewRenderProcessClient WebView渲染进程监听客户端
         * @param view WebViewCompat 对应的WebView
         * @param builder EventBuilder 用于填充事件信息的构造器对象
         */
        fun reportRenderProcessResponsive(
            client: CandyJarWebViewRenderProcessClient, view: WebViewCompat, builder: EventBuilder
        ) {
            builder.eventId = "1020599"
            val extendInfo = JSONObject()
            extendInfo.put("scene", "RenderProcessResponsive")
            // Time since the unresponsive callback: timestamp 1000 and now 5500 give cost 4500 ms.
            // timestamp is never reset, so a correct value depends on the marker check in
            // onRenderProcessResponsive.
            extendInfo.put("cost", System.currentTimeMillis() - client.timestamp)
            if (view is StreamWebView) {
                extendInfo.put("queryId", view.queryId)
            } else {
                extendInfo.put("source",client.source)
            }
            extendInfo.put("webViewInfo", client.webViewInfo)
            builder.params = extendInfo
        }

        /**
         * Runs function only while the view's tag still reads as the unresponsive marker, meaning
         * nothing has cleared it since it was set. Otherwise it only logs. Comparing the tag's
         * string form also matches a different object with the same text.
         */
        fun runIfUnresponsiveTag(
            view: WebViewCompat, client: CandyJarWebViewRenderProcessClient,
            function: () -> Unit
        ) {
            //加一个防御性写法
            if (view.tag != null && TextUtils.equals(view.tag.toString(), "unresponsive")) {
                function()
                return
            }
            client.logger.error("onRenderProcessUnresponsive: view.tag is not unresponsive")
        }

    }

}
