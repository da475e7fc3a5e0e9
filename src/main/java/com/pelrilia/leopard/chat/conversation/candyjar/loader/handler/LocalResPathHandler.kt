/*
 * Answers requests for a favicon on the local host with an empty icon body, so the page gets an
 * empty icon instead of a network request; every other request returns null.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebViewResourceLoader
import com.pelrilia.leopard.webkit.WebResourceRequest
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.webkit.WebViewCompat
import java.io.ByteArrayInputStream

/**
 * 本地资源路径处理器
 */
class LocalResPathHandler : WebViewResourceLoader.PathHandler {

    override fun handle(
        streamContext: StreamContext,
        view: WebViewCompat,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val urlString = request.url.toString()

        if (urlString.startsWith(LOCAL_URL) && urlString.endsWith(FAVICON_ICON)) {
            return WebResourceResponse(
                "image/x-icon",
                "UTF-8",
                ByteArrayInputStream(ByteArray(0))
            )
        }
        // Null means this handler does not serve the request.
        return null
    }

    override fun release() {
        // 无需释放
    }

    companion object {
        private const val LOCAL_URL = "http://localhost"
        private const val FAVICON_ICON = "favicon.ico"
    }
}
