/*
 * Returns a suspend coroutine block that reads isFocus once and then either requests or clears
 * focus on the input box, logging which call it made under the VerifyPwdView tag.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import kotlinx.coroutines.CoroutineScope

fun FocusRequestEffect(
    isFocus: x.b1.z3<Boolean>,
    focusRequester: AUInputBoxFocusState,
): suspend CoroutineScope.() -> Unit = {
    if (isFocus.value == true) {
        focusRequester.requestFocus()
        KmpLogger.d("VerifyPwdView", "focusRequester.requestFocus()")
    } else {
        focusRequester.clearFocus()
        KmpLogger.d("VerifyPwdView", "focusRequester.clearFocus()")
    }
}
