package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.CoroutineScope

class UpdateSubmitEnabledCoroutine(
    val agreedToTerms: Boolean,
    val inputs: List<*>,
    val submitEnabledState: x.b1.r1
) : suspend (CoroutineScope) -> Unit {

    /**
     * Enabled only when terms are agreed and inputs is non-empty. For example, agreed with an
     * empty list gives false.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        submitEnabledState.setValue(
            agreedToTerms && !inputs.isEmpty()
        )
    }
}
