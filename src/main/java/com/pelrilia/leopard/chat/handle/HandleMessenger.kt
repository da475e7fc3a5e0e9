package com.pelrilia.leopard.chat.handle

import com.pelrilia.leopard.component.api.ComponentService

/** The chat page's handle (drag bar) service: told when the keyboard hides. */
interface HandleMessenger : ComponentService {
    fun handleKeyboardHidden()
}
