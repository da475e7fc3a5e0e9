/*
 * Turns each raw text-field edit into a code of at most length digits with the cursor at the end,
 * and stores it in the shared state. Once the code is full, it reports the code and then hides the
 * keyboard if a controller exists.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * 通用验证码过滤逻辑：只保留数字并截取到指定位数，输满后回调并收起键盘。
 */
class VerificationCodeFilter(
        private val length: Int,
        private val onVerificationCodeComplete: (String) -> Unit,
        private val keyboardController: SoftwareKeyboardController?,
        private val filteredVerificationCodeState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        val filtered = newValue.text.filter { it.isDigit() }
        // For example, with length 6, the input "12a3-4567" becomes "123456". A negative length
        // makes take throw an IllegalArgumentException.
        val limited = filtered.take(length)
        filteredVerificationCodeState.value =
                TextFieldValue(limited, TextRange(limited.length))
        // This fires on every edit while the code is full, not just the first time. With length 0,
        // it fires on every edit with an empty string.
        if (filteredVerificationCodeState.value.text.length >= length) {
            onVerificationCodeComplete(filteredVerificationCodeState.value.text)
            keyboardController?.hide()
        }
    }
}
