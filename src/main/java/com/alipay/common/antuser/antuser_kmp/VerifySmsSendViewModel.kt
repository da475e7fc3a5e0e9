/*
 * Passes SMS-send events to the owning presenter. Start and stop tags for the main button switch
 * the presenter's sendingState, and data updates go to the presenter rather than to the base
 * class.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.flow.update

class VerifySmsSendViewModel(
    val owner: VerifySmsSendPresenter,
    bridge: BridgeContext2
) : BaseSmsViewModel(bridge) {

    override fun onEvent(tag: String, jsonParams: String?) {
        super.onEvent(tag, jsonParams)
        AppLogger.debug("VerifySmsSendViewModel", "onEvent: $tag---jsonParams: $jsonParams")
        // Other tags are handled only by the base class and the debug log.
        if (tag == "StartMainBtnProcess") {
            owner.sendingState.update { true }
        } else if (tag == "StopMainBtnProcess") {
            owner.sendingState.update { false }
        }
    }

    override fun updateData(data: Map<String, Any?>) {
        // The base implementation is not called; the presenter alone handles the data.
        owner.onDataUpdated(data)
    }
}
