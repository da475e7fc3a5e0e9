/*
 * Clears the verification code with the caret at 0, waits 30 ms, then focuses the code field and
 * shows the keyboard.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

internal suspend fun focusVerificationCodeAfterDelay(
    verificationFocusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
    verificationCode: MutableState<TextFieldValue>
) {
    verificationCode.value = TextFieldValue("", TextRange(0))
    delay(30L)
    verificationFocusRequester.requestFocus()
    // A null keyboard controller means only focus moves.
    keyboard?.show()
}
