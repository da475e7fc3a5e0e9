/*
 * Maps string event tags onto state held by a LaunchEmailViewModel2: keyboard visibility,
 * main-button loading, input text, login history and pull-up style. The superclass handler runs
 * first for every event. Unknown tags fall through to the empty else branch. Data pushed through
 * updateData is ignored.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import kotlinx.coroutines.flow.update
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class LaunchEmailViewModel(
    private val viewModel: LaunchEmailViewModel2,
    bridge: BridgeContext2?,
) : EventViewModel(bridge) {
    override fun onEvent(tag: String, params: String?) {
        super.onEvent(tag, params)

        AppLogger.d("LaunchEmailViewModel", "🚩onEvent: $tag---jsonParams: $params")

        // Tags match exactly and are case-sensitive, so "UpDateInput" must arrive with that
        // spelling.
        when (tag) {
            "ShowSoftKeyBoard" -> {
                viewModel.softKeyboardVisible.update { true }
            }

            "HideSoftKeyBoard" -> {
                viewModel.softKeyboardVisible.update { false }
            }

            "StartMainBtnProcess" -> {
                viewModel.loadingState2.update { true }
            }

            "StopMainBtnProcess" -> {
                viewModel.loadingState2.update { false }
            }

            "UpDateInput" -> {
                AppLogger.d("LaunchEmailViewModel", "🚩UpDateInput: $params")
                // Null or empty params clear the input to "" instead of keeping the previous text.
                if (params.isNullOrEmpty()) {
                    viewModel.dataState.value = viewModel.dataState.value.copy(inputValue = "")
                } else {
                    viewModel.dataState.value = viewModel.dataState.value.copy(inputValue = params)
                }
            }

            "LoginHistoryChange" -> {
                // Null or empty params keep the current history list, and so does malformed
                // JSON, which decodeFromString rejects.
                if (params.isNullOrEmpty()) return
                val historyList = try {
                    Json.decodeFromString<List<LoginHistory>>(params)
                } catch (e: IllegalArgumentException) {
                    AppLogger.d("LaunchEmailViewModel", "🚩LoginHistoryChange decode failed: ${e.message}")
                    return
                }
                // copy replaces only historyList and keeps inputValue and every other field of the
                // model.
                viewModel.dataState.value = viewModel.dataState.value.copy(historyList = historyList)
            }

            "StyleChangePullDown" -> {
                // Pulling down also hides the soft keyboard, while pulling up leaves keyboard
                // visibility unchanged.
                viewModel.pullUpStyle.update { false }
                viewModel.softKeyboardVisible.update { false }
            }

            "StyleChangePullUp" -> {
                viewModel.pullUpStyle.update { true }
            }

            else -> {}
        }
    }

    override fun updateData(data: Map<*, *>?) {
    }
}
