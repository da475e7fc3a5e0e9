/*
 * Turns string events from the bridge into updates on the state holders of a shared
 * InputPanelViewModel. onEvent first runs the base handling and logs the event, then matches the
 * tag. Input text and login history go into dataState, while the other tags set boolean flags in
 * animState, progressState and btnEnabledState. Unknown tags are only logged, and updateData does
 * nothing.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelDataModel
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

class LoginInputPresenter(
    /** 共享 ViewModel */
    private val viewModel: InputPanelViewModel,
    bc: BridgeContext2
) : EventViewModel(bc) {

    override fun updateData(data: Map<String, Any>?) { }

    override fun onEvent(tag: String, param: String?) {
        super.onEvent(tag, param)
        AppLogger.d(viewModel.tag, "🚩onEvent: $tag---jsonParams: $param")
        when (tag) {
            "UpDateInput" -> {
                AppLogger.d(viewModel.tag, "🚩UpDateInput: $param")
                // Null and empty input both set preContent to an empty string, so dataState never
                // holds a null prefill.
                if(!param.isNullOrEmpty()){
                    viewModel.dataState.value = viewModel.dataState.value.copy(preContent = param)
                } else {
                    AppLogger.d(viewModel.tag, "🚩UpDateInput empty: $param, old: ${viewModel.dataState.value.preContent}")
                    viewModel.dataState.value = viewModel.dataState.value.copy(preContent = "")
                }
            }
            "StopMainBtnProcess"->{ viewModel.animState.update { false } }
            "StartMainBtnProcess" ->{ viewModel.animState.update { true } }
            "ShowSoftKeyBoard" -> { viewModel.progressState.update { true } }
            "StyleChangePullUp" -> {viewModel.btnEnabledState.update { true }}

            "HideSoftKeyBoard" -> { viewModel.progressState.update { false } }

            "StyleChangePullDown" -> {viewModel.btnEnabledState.update { false }
                // Pulling the style down disables the button and also clears progressState, the
                // same as HideSoftKeyBoard.
                viewModel.progressState.update { false }}
            "LoginHistoryChange" ->{
                // A null or empty payload leaves the history list untouched.
                if(param.isNullOrEmpty()){
                    return
                }
                // Malformed JSON makes decodeFromString throw; the catch returns at once, so the
                // list stays unchanged.
                val list = try {
                    Json.decodeFromString<List<LoginHistory>>(param)
                } catch (e: IllegalArgumentException) {
                    AppLogger.d(viewModel.tag, "🚩LoginHistoryChange decode failed: ${e.message}")
                    return
                }
                // A valid JSON array, even an empty one, replaces the whole list rather than
                // merging with the old entries.
                viewModel.dataState.value = viewModel.dataState.value.copy(loginHistoryList = list)
            }
        }
    }
}
