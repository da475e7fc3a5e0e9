package com.pelrilia.leopard.chat.conversation.rpc.model

/**
 * Who a chat result speaks for; type is the role string of the stream and the history records.
 */
enum class Role(val type: String) {
    USER("user"),
    ASSISTANT("assistant"),
    LOADING("loading");

    override fun toString(): String = type
}
