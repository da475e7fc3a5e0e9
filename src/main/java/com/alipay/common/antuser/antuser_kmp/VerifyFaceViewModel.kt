/*
 * Connects face-verification bridge events to the main button's loading flag. Incoming data is
 * passed to the state holder's initData, and the StartMainBtnProcess and StopMainBtnProcess tags
 * set the holder's result flow to true or false.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.flow.update

/**
 * Switches the main button loading state of [stateHolder] on bridge events.
 */
internal class VerifyFaceViewModel(
    private val stateHolder: VerifyFaceViewModel2,
    bridge: BridgeContext2,
) : BaseSmsViewModel(bridge = bridge) {
    override fun updateData(data: Map<String, Any?>) {
        stateHolder.initData(data)
    }

    override fun onEvent(
        tag: String,
        jsonParam: String?,
    ) {
        // The base handler runs before any tag is matched here.
        super.onEvent(tag, jsonParam)
        AppLogger.d("VerifyFaceViewModel", "onEvent: $tag---jsonParams: $jsonParam")
        // Any tag other than these two leaves the flow unchanged.
        when (tag) {
            "StartMainBtnProcess" -> {
                VerifyFaceViewModel2.getResultFlow(stateHolder).update { true }
            }

            "StopMainBtnProcess" -> {
                VerifyFaceViewModel2.getResultFlow(stateHolder).update { false }
            }

            else -> {
                // do nothing
            }
        }
    }
}
