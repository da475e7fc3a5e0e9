package com.alipay.common.antuser.antuser_kmp

/**
 * A page's handler of the host's events, registered on its bridge (BaseBridge.registerHandler). Subclasses
 * call super.onEvent first, then act on the tags they know; updateData takes the host's new page data.
 */
abstract class EventViewModel(val bridgeContext: BridgeContext2) {
    open fun onEvent(tag: String, jsonParams: String?) {
        AppLogger.d("EventViewModel", "onEvent: $tag, key: ${bridgeContext.key}")
    }

    abstract fun updateData(data: Map<String, Any?>?)
}
