/*
 * Pairs a preloaded stream web view with its query and session ids.
 */
package com.pelrilia.leopard.chat.conversation.preload

import com.pelrilia.leopard.candyjar.view.StreamWebView

data class ChatStreamWebViewPreloadPayload(
    val webView: StreamWebView,
    val queryId: String,
    val sessionId: String
)
