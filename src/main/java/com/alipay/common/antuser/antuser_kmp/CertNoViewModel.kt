/*
 * Maps named bridge events onto three flags of a CertNoRenderViewModel. The pull-up and pull-down
 * events drive firstFlag, the main-button process events drive secondFlag, and the keyboard show
 * and hide events drive thirdFlag. Pulling down also clears thirdFlag.
 */
package com.alipay.common.antuser.antuser_kmp

class CertNoViewModel(
    private val viewModel: CertNoRenderViewModel,
    bridgeContext: BridgeContext2,
) : EventViewModel(bridgeContext) {
    public override fun onEvent(
        tag: String,
        data: String?
    ) {
        super.onEvent(tag, data)
        AppLogger.d("CertNoViewModel","recevice event-----name：${tag}----data：${data}")
        // Tags with no branch change no state; they are only logged here after the base class has
        // handled them.
        when(tag){
            "StyleChangePullUp" -> {
                viewModel.firstFlag.value = true
            }
            "StyleChangePullDown" -> {
                viewModel.firstFlag.value = false
                viewModel.thirdFlag.value = false
            }
            "StartMainBtnProcess" -> {
                viewModel.secondFlag.value = true
            }
            "StopMainBtnProcess" -> {
                viewModel.secondFlag.value = false
            }
            "ShowSoftKeyBoard" -> {
                AppLogger.d("CertNoViewModel","ShowSoftKeyBoard")
                viewModel.thirdFlag.value = true
            }
            "HideSoftKeyBoard" -> {
                AppLogger.d("CertNoViewModel","HideSoftKeyBoard")
                viewModel.thirdFlag.value = false
            }
        }
    }

    /**
     * Data updates have no effect, so this model's state changes only through events.
     */
    public override fun updateData(data: Map<*, *>?) {
    }
}
