package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.component.api.ComponentService

/** The pre-video mask shown over the panel in a call session. */
interface PreVideoMaskController : ComponentService {
    fun isOnlySystemCallSession(): Boolean
}
