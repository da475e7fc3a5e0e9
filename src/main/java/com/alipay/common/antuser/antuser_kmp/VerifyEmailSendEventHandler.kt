/*
 * Handles bridge events for the email-verification send screen. Two tags set the presenter's
 * sendingState true or false, and data updates go straight to the presenter.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.flow.update

class VerifyEmailSendEventHandler(
    private val viewModel: VerifyEmailSendPresenter,
    bridgeContext: BridgeContext2
) : EventViewModel(bridgeContext) {
    override fun onEvent(tag: String, jsonParams: String?) {
        // Base handling runs first for every tag. Tags not listed below get nothing beyond it.
        super.onEvent(tag, jsonParams)
        AppLogger.d("VerifyEmailSendViewModel", "onEvent: $tag---jsonParams: $jsonParams")
        when (tag) {
            "StartMainBtnProcess" -> viewModel.sendingState.update { true }
            "StopMainBtnProcess" -> viewModel.sendingState.update { false }
        }
    }

    override fun updateData(map: Map<String, Any?>?) {
        viewModel.updateData(map)
    }
}
