/*
 * Handles phone-field callbacks in one of two modes fixed at construction. Mode 0 casts the value
 * to x.t1.b0 and passes its a() result to the view model's setSubmitEnabled and to phoneState. Any
 * other mode treats the value as a TextFieldValue, keeps only its digits, stores the result and
 * forwards the text through the view model's bridge.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class PhoneInputChangeHandler(
    private val viewModel: RegisterInputViewModel,
    private val phoneState: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (mode == 0) {
            // A value of any other type throws ClassCastException.
            val state = value as x.t1.b0
            AppLogger.d("RegisterPhoneView", "onFocusChanged: ${state.a()}")
            viewModel.setSubmitEnabled(state.a())
            phoneState.value = state.a()
        } else {
            val input = value as TextFieldValue
            // Filter non-numeric characters
            val filtered = input.text.filter { ch -> ch.isDigit() }
            val updatedInput = input.copy(text = filtered)
            phoneState.value = updatedInput

            AppLogger.d("RegisterPhoneView", "phone value changed: ${(phoneState.value as TextFieldValue).text}")
            val accountText = (phoneState.value as TextFieldValue).text
            val bridge = viewModel.bridge
            AppLogger.d("RegisterInputViewModel", "updateAccount: $accountText, bridge: $bridge")
            // If the bridge is null, the account is not forwarded, but phoneState has already been
            // updated.
            bridge?.updateAccount(accountText)
        }
    }
}
