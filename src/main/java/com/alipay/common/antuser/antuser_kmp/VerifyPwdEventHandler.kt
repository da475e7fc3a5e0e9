/*
 * Maps string event tags onto the view model's state flows, and passes data updates to the view
 * model.
 */
package com.alipay.common.antuser.antuser_kmp

class VerifyPwdEventHandler(
    private val viewModel: VerifyPwdViewModel,
    bridgeContext: BridgeContext2
) : EventViewModel(bridgeContext) {

    /**
     * The base handler runs first, then the call is logged; a tag matching no branch leaves the
     * view model untouched.
     */
    override fun onEvent(tag: String, jsonParams: String?) {
        super.onEvent(tag, jsonParams)
        AppLogger.d("VerifyPwdViewModel", "onEvent: $tag---jsonParams: $jsonParams")
        when (tag) {
            "HideSoftKeyBoard" -> {
                viewModel.processing.update { false }
            }

            "HideInputPassword" -> {
                viewModel.submitEnabled.update { false }
            }

            "ShowInputPassword" -> {
                viewModel.submitEnabled.update { true }
            }

            "ShowSoftKeyBoard" -> {
                viewModel.processing.update { true }
            }

            "StyleChangePullUp" -> {
                viewModel.passwordValid.update { true }
            }

            "UpDateInput" -> {

                // Clears the stored password rather than reading a value from jsonParams.
                viewModel.setPassword("")
            }

            "StyleChangePullDown" -> {
                // This is the only tag that changes two flows, setting both passwordValid and
                // processing to false.
                viewModel.passwordValid.update { false }
                viewModel.processing.update { false }
            }

            "StartMainBtnProcess" -> {
                viewModel.keyboardVisible.update { true }
            }

            "StopMainBtnProcess" -> {
                viewModel.keyboardVisible.update { false }
            }

        }
    }

    /**
     * Delegates directly, passing a null map through as well.
     */
    override fun updateData(data: Map<*, *>?) {
        viewModel.updateData(data)
    }
}
