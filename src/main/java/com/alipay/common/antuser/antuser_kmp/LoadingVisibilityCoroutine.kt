/*
 * Holds a target loading flag; show() copies it into the shared visibility state and logs the new
 * value.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState

class LoadingVisibilityCoroutine(
    val isLoading: Boolean,
    val visibility: MutableState<Boolean>
) {
    fun show() {
        visibility.value = isLoading
        AppLogger.d("ALULoadingContent", "showLoading: ${visibility.value}")
    }
}
