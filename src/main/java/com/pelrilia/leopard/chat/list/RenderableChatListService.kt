package com.pelrilia.leopard.chat.list

/** Process-wide holder of the helper that tracks the stream state of the chat list's sessions. */
class RenderableChatListService private constructor() {

    val renderableChatListHelper = RenderableChatListHelper()

    companion object {
        private val INSTANCE = RenderableChatListService()

        @JvmStatic
        fun getInstance(): RenderableChatListService = INSTANCE
    }
}
