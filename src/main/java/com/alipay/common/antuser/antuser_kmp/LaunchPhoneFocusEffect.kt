/*
 * Packs two LaunchPhoneViewModel callbacks into one function object, and mode picks which one
 * runs.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.ui.focus.FocusState

class LaunchPhoneFocusEffect(
    val handler: LaunchPhoneViewModel,
    val mode: Int,
) : (Any) -> Any {
    // Mode 0 runs as the DisposableEffect body, any other mode handles focus changes
    override fun invoke(arg: Any): Any {
        if (mode != 0) {
            // A non-FocusState argument in this branch throws ClassCastException. The focus flag
            // is stored before the change handler runs.
            val state = arg as FocusState
            AppLogger.d("LaunchPhoneView", "onFocusChanged: " + state.isFocused)
            val focused = state.isFocused
            val viewModel = handler
            viewModel.setInputFocused(focused)
            viewModel.onInputFocusChanged(state.isFocused)
            return Unit
        }
        val viewModel = handler
        viewModel.onEffectEnter()
        // The callbacks object returned here is the effect's result.
        return LaunchPhoneViewCallbacks(viewModel, 8)
    }
}
