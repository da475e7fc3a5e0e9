/*
 * Copies the current Boolean of one Compose state into a mutable one in a single read-then-write;
 * nothing in it suspends.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun copyState(
    sourceFlagState: State<Boolean>,
    targetFlagState: MutableState<Boolean>
) {
    targetFlagState.value = sourceFlagState.value
}
