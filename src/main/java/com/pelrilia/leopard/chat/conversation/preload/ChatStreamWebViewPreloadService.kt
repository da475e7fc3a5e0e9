/*
 * Component service contract for preparing a stream web view per query and session, taking it, and
 * releasing it.
 */
package com.pelrilia.leopard.chat.conversation.preload

import com.pelrilia.leopard.component.api.ComponentService

interface ChatStreamWebViewPreloadService : ComponentService {
    fun prepare(queryId: String, sessionId: String, scene: String)
    fun takePrepared(): ChatStreamWebViewPreloadPayload?
    fun onQueryFinished(queryId: String, sessionId: String)
    fun release(reason: String)
}
