/*
 * Copies a fixed Boolean into a Compose state when invoked as a suspend CoroutineScope extension.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class SetStateValueLambda(
    val isEnabled: Boolean,
    val state: MutableState<Boolean>
) {
    suspend operator fun CoroutineScope.invoke() {
        state.value = isEnabled
    }
}
