package com.pelrilia.leopard.chat.conversation.preload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.core.FrameworkTemplate
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Warms up one stream web view for the answer of a query just sent (ListComponent, behind
 * ChatStreamWebViewPreloadService): the page template loads, hidden in the list's root view, while the answer is on
 * its way; the html delegate takes it for that query's first html item. At most one view is prepared at a time.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatStreamWebViewPreloadCoordinator(private val context: Context, private val container: ViewGroup) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatStreamWebViewPreloadCoordinator")

    private var prepared: ChatStreamWebViewPreloadPayload? = null

    /** The query the current preparation is for; its end is handled once. */
    private var record: ChatStreamWebViewPreloadRecord? = null

    fun prepare(queryId: String, sessionId: String, scene: String) {
        release("prepare")
        val webView = StreamWebView(context)
        webView.setScene(scene)
        webView.setSessionId(sessionId)
        webView.setQueryId(queryId)
        webView.visibility = View.INVISIBLE
        container.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        webView.loadDataWithBaseURL(
            "http://localhost/chat?queryId=$queryId",
            FrameworkTemplate.renderIndexHtml(context, null),
            "text/html",
            "utf-8",
            null
        )
        prepared = ChatStreamWebViewPreloadPayload(webView, queryId, sessionId)
        record = ChatStreamWebViewPreloadRecord(queryId, sessionId)
        logger.info("prepare queryId=$queryId scene=$scene")
    }

    /** Hands the prepared view over (out of the hidden container, visible again); null when none is ready. */
    fun takePrepared(): ChatStreamWebViewPreloadPayload? {
        val payload = prepared ?: return null
        prepared = null
        (payload.webView.parent as? ViewGroup)?.removeView(payload.webView)
        payload.webView.visibility = View.VISIBLE
        logger.info("takePrepared queryId=${payload.queryId}")
        return payload
    }

    /** The end of the prepared query (once) releases its view if no html item took it. */
    fun onQueryFinished(queryId: String, sessionId: String) {
        if (record?.tryMarkConsumed(queryId, sessionId) == true) {
            release("query_finished")
        }
    }

    fun release(reason: String) {
        val payload = prepared ?: return
        prepared = null
        logger.info("release queryId=${payload.queryId} reason=$reason")
        (payload.webView.parent as? ViewGroup)?.removeView(payload.webView)
        payload.webView.resetWebView()
        payload.webView.destroy()
    }
}
