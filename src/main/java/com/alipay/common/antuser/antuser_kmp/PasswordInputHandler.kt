/*
 * Forwards one-argument input events to the password view model by mode: focus for 0, activation
 * for 1, and the new password text otherwise.
 */
package com.alipay.common.antuser.antuser_kmp

class PasswordInputHandler constructor(val viewModel: PasswordInputViewModel, val mode: Int) :
    (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val focusState = p1 as x.t1.b0
                viewModel.onFocusChange(focusState.a())
            }
            1 -> {
                viewModel.onActive()
                // Mode 1 alone returns a disposal object instead of Unit.
                return DisposeCallback(viewModel, 21)
            }
            else -> viewModel.onPasswordChange(p1 as String)
        }
        return Unit
    }
}
