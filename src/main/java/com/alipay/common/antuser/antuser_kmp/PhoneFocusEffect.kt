/*
 * Keeps an input box's focus in step with a boolean state, requesting focus when it is true and
 * clearing it when false, and logs each action.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

@Composable
fun   PhoneFocusEffect(
    isFocusRequested: State<Boolean>,
    focusState: AUInputBoxFocusState
) {
    // Keyed on the flag's value, so the effect relaunches only when the value changes. It also
    // runs on first composition, so a false start clears focus.
    LaunchedEffect(isFocusRequested.value) {
        if (isFocusRequested.value) {
            focusState.requestFocus()
            AppLogger.d("RegisterPhoneView", "focusRequester.requestFocus()")
        } else {
            focusState.clearFocus()
            AppLogger.d("RegisterPhoneView", "focusRequester.clearFocus()")
        }
    }
}
