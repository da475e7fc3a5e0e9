/*
 * When run, copies a boolean State onto an input box focus state: true requests focus and false
 * clears it.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.State
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

class FocusSyncCoroutine(
    private val focusState: State<Boolean>,
    private val inputBoxFocusState: AUInputBoxFocusState
) {
    /**
     * Reads the state once per call, so later changes apply only when this is invoked again.
     */
    suspend operator fun invoke() {
        when (focusState.value) {
            true -> inputBoxFocusState.requestFocus()
            false -> inputBoxFocusState.clearFocus()
        }
    }
}
