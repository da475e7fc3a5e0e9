package com.pelrilia.leopard.chat.list

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Stream state per session ([StreamStatus] names) and the stream events seen while it runs. */
class RenderableChatListHelper {

    private val statusMap = ConcurrentHashMap<String, String>()
    private val eventMap = ConcurrentHashMap<String, MutableList<Pair<String?, String?>>>()

    fun setStreamStatus(sessionId: String?, status: String) {
        sessionId ?: return
        statusMap[sessionId] = status
    }

    fun collectStreamEvent(sessionId: String?, eventName: String?, data: String?) {
        sessionId ?: return
        eventMap.getOrPut(sessionId) { CopyOnWriteArrayList() }.add(eventName to data)
    }

    /** A completed stream needs its collected events no longer. */
    fun notifyStreamCompleted(sessionId: String?) {
        sessionId ?: return
        eventMap.remove(sessionId)
    }
}
