/*
 * Sets submitEnabledState to true only when agreedToTerms is true and inputs has at least one
 * element; for example, agreeing with an empty list gives false.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class UpdateSubmitEnabledCoroutine(
    val agreedToTerms: Boolean,
    val inputs: List<*>,
    val submitEnabledState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        submitEnabledState.value = (
            agreedToTerms && !inputs.isEmpty()
        )
    }
}
