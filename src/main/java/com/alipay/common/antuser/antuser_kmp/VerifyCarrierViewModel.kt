/*
 * Forwards bridge events and data to a VerifyCarrierViewModel2. StartMainBtnProcess and
 * StopMainBtnProcess switch isMainBtnProcessing on and off. Other tags reach only the superclass
 * and the log.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.flow.update

class VerifyCarrierViewModel(
    private val viewModel: VerifyCarrierViewModel2,
    bridge: BridgeContext2?,
) : EventViewModel(bridge) {

    override fun onEvent(tag: String, params: String?) {
        super.onEvent(tag, params)
        AppLogger.d("VerifyCarrierViewModel", "onEvent: $tag---jsonParams: $params")
        if (tag == "StartMainBtnProcess") {
            viewModel.isMainBtnProcessing.update { true }
        } else if (tag == "StopMainBtnProcess") {
            viewModel.isMainBtnProcessing.update { false }
        }
    }

    override fun updateData(data: Map<*, *>?) {
        // The data, including null, goes to updatePageData unchanged.
        viewModel.updatePageData(data)
    }
}
