package com.alipay.common.antuser.antuser_kmp.bridge

import com.alipay.common.antuser.antuser_kmp.EventViewModel

/**
 * What a login page's host (the native side) gives the shared view model: it takes the page's handler, which
 * then receives the host's events (EventViewModel.onEvent / updateData), and it hears the page's own events.
 */
interface BaseBridge {
    fun registerHandler(handler: EventViewModel)

    fun unregisterHandler(handler: EventViewModel)

    /** A page event for the host, e.g. "OnInputFocus" / "OnInputBlur", "OnPasswordVisible". */
    fun onKmpEvent(event: String, params: Map<String, Any?>?)

    /** A tagged view became visible. */
    fun onComposeViewExposure(viewTag: String)
}
