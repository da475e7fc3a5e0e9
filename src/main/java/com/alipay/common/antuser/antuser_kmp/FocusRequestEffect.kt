/*
 * Applies the focus flag: when true it clears requestFocusFlag and requests focus, otherwise it
 * clears focus.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import lib.runtime.MutableStateHolder
import lib.runtime.StateHolder

fun FocusRequestEffect(
    focusedState: StateHolder,
    focusState: AUInputBoxFocusState,
    requestFocusFlag: MutableStateHolder
) {
    if (focusedState.value as Boolean) {
        // Reset before requesting focus, so one raised flag causes one focus request.
        requestFocusFlag.value = false
        focusState.requestFocus()
    } else {
        focusState.clearFocus()
    }
}
