package com.pelrilia.leopard.chat.conversation.candyjar.page.core

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webview.PageUrlMonitorCallback

/**
 * Follows the url and title of a container page (CustomWebViewClient) and reports each navigation the page asks
 * for, and the page shown when its container goes, as "page_url" scene events.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PageUrlMonitor {
    private var queryId = ""
    private var pageUrl: String? = null
    private var pageTitle: String? = null

    fun onPageStarted(url: String?, queryId: String?) {
        this.queryId = queryId ?: ""
        pageUrl = url
        pageTitle = null
    }

    fun updatePageTitle(title: String?) {
        pageTitle = title
    }

    fun onShouldOverrideUrlLoading(request: WebResourceRequest) {
        report(request.url?.toString())
    }

    /** Reports the page shown now (e.g. when its container is destroyed), or a navigation away to targetUrl. */
    fun report(targetUrl: String? = null) {
        val json = JSONObject().apply {
            put("scene", "page_url")
            put("queryId", queryId)
            put("url", pageUrl)
            put("title", pageTitle)
            put("targetUrl", targetUrl)
        }
        event { PageUrlMonitorCallback(json).invoke(this) }
    }

    companion object {
        /** Fills the event; returns Unit as an object, the value PageUrlMonitorCallback hands back. */
        @JvmStatic
        fun reportEvent(json: JSONObject, builder: EventBuilder): Any {
            builder.eventId = "1020599"
            builder.params = json
            return Unit
        }
    }
}
