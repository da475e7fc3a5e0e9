/*
 * Tracks a preload for one query and session that can be consumed once.
 */
package com.pelrilia.leopard.chat.conversation.preload

class ChatStreamWebViewPreloadRecord(
    val queryId: String,
    val sessionId: String
) {
    private var consumed: Boolean = false

    fun canConsume(queryId: String, sessionId: String): Boolean {
        return !consumed && this.queryId == queryId && this.sessionId == sessionId
    }

    /**
     * Only the first matching call returns true; later ones return false.
     */
    fun tryMarkConsumed(queryId: String, sessionId: String): Boolean {
        if (!canConsume(queryId, sessionId)) return false
        consumed = true
        return true
    }
}
