/*
 * When run, forces a visibility MutableState on or off from three flags, and leaves it unchanged
 * when no flag applies.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState

class VisibilitySyncCoroutine(
    private val forceShow: Boolean,
    private val forceHide: Boolean,
    private val enabled: Boolean,
    private val visibleState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Later checks win: with forceShow and forceHide both true the value ends false, and
        // enabled false hides even when forceShow is true.
        if (forceShow) visibleState.value = true
        if (forceHide) visibleState.value = false
        if (!enabled) visibleState.value = false
    }
}
