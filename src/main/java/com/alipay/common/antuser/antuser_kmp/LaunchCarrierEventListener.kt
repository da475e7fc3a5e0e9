/*
 * Connects bridge events to LaunchCarrierViewModel: four named events switch its loading and
 * submitting flows on or off, and pushed data replaces the view model's data before it is parsed
 * again.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.flow.update

class `LaunchCarrierEventListener`(
    private val viewModel: LaunchCarrierViewModel,
    bridge: BridgeContext,
) : EventViewModel(bridge) {
    override fun onEvent(tag: String, eventData: String?) {
        // The base handler runs first, and unknown tags leave both flows unchanged.
        super.onEvent(tag, eventData)
        AppLogger.d(
            "LaunchCarrierViewModel",
            "receive event-----name：$tag----data：$eventData",
        )
        when (tag) {
            "StopMainBtnProcess" -> viewModel.loadingFlow.update { false }
            "StartMainBtnProcess" -> viewModel.loadingFlow.update { true }
            "StartMainBtnAnim" -> viewModel.submittingFlow.update { true }
            "StopMainBtnAnim" -> viewModel.submittingFlow.update { false }
        }
    }

    override fun updateData(data: Map<String, Any?>?) {
        viewModel.data = data
        AppLogger.d("LaunchCarrierViewModel", "\uD83D\uDEA9updateData3: $data")
        // Runs after the assignment, so parsing sees the new map, even when it is null.
        viewModel.parseData()
    }
}
