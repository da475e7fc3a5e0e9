package com.pelrilia.leopard.chat.guide

import com.pelrilia.leopard.component.api.ComponentService

/** The chat page's guide service: told when the keyboard shows or hides so guides can step aside. */
interface GuideMessenger : ComponentService {
    fun handleKeyboardShown()
    fun handleKeyboardHidden()
}
