/*
 * Drives an input box's focus from a Boolean state: each call reads shouldFocus once, then
 * requests or clears focus and logs which.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.State
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import kotlinx.coroutines.CoroutineScope

internal class FocusRequestEffect2(
    private val shouldFocus: State<Boolean>,
    private val focusState: AUInputBoxFocusState
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
        // Only the value at call time is applied, so a later change takes effect only when invoked
        // again.
        if (shouldFocus.value) {
            focusState.requestFocus()
            AppLogger.d("CertNoView", "focusRequester.requestFocus()")
        } else {
            focusState.clearFocus()
            AppLogger.d("CertNoView", "focusRequester.freeFocus()")
        }
    }
}
