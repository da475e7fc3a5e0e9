/*
 * Requests focus on the input box when focusRequested holds true and clears it otherwise, logging
 * which of the two calls was made.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.State
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

suspend fun FocusRequestEffect3(focusRequested: State<Boolean>, inputFocusState: AUInputBoxFocusState) {
    if (focusRequested.value) {
        inputFocusState.requestFocus()
        AppLogger.d("LaunchPhoneView", "focusRequester.requestFocus()")
    } else {
        inputFocusState.clearFocus()
        AppLogger.d("LaunchPhoneView", "focusRequester.clearFocus()")
    }
}
