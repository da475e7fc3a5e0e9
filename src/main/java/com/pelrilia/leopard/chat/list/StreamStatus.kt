package com.pelrilia.leopard.chat.list

/** Stream state of a chat session, stored by name in [RenderableChatListHelper]. */
enum class StreamStatus {
    STREAMING,
    COMPLETED,
    TERMINATED
}
