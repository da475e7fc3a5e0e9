/*
 * Forwards bridge events and data into the render state of a BackgroundRenderViewModel2. The
 * "UpdateShowRegisterTips" event rewrites only the showRegisterTips flag on a copy of the current
 * DeliverData. updateData passes the nested "data" map on to updateRenderData.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.provider.deliver.DeliverData

class BackgroundRenderViewModel(
    private val viewModel: BackgroundRenderViewModel2,
    bridgeContext: BridgeContext2,
) : EventViewModel(bridgeContext) {
    public override fun onEvent(
        tag: String,
        data: String?
    ) {
        super.onEvent(tag, data)
        if (tag == "UpdateShowRegisterTips") {
            val flow = viewModel.renderState
            val currentState: DeliverState = flow.value
            val currentData: DeliverData? = currentState.data
            // While no data is loaded the state keeps null data. Any event value other than the
            // exact string "true", null included, sets the flag to false.
            val newState: DeliverData? = if (currentData == null) {
                null
            } else {
                currentData.copy(
                    showRegisterTips = data == "true",
                )
            }
            flow.value = currentState.copy(data = newState)
        }
        AppLogger.d("BackgroundRenderViewModel", "jsonParams: $data")
    }

    public override  fun updateData(data: Map<*, *>?) {
        AppLogger.d("BackgroundRenderViewModel", "updateData: $data")
        // A null map is ignored. A missing or non-map "data" entry passes null to
        // updateRenderData.
        data?.let { newData ->
            viewModel.updateRenderData(newData["data"] as? Map<*, *>)
        }
    }
}
