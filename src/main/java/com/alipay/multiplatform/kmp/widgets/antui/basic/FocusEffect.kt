/*
 * Logs the focus state's request token, then moves focus to the field and shows the software
 * keyboard only when editing is allowed and the token is 1 or more.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

internal suspend fun runFocusEffect(
    state: AUInputBoxFocusState,
    shouldEdit: Boolean,
    focusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?
) {
    AUExecutorManager.logger.d(
        "AUInputBox",
        "effectiveFocusState.requestToken.value = ${state.requestToken!!.value}"
    )
    // requestToken must be non-null both here and in the log call above, or !! throws.
    if (shouldEdit && state.requestToken!!.value >= 1) {
        focusRequester.requestFocus()
        keyboard?.show()
    }
}
