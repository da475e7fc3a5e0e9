/*
 * Hides a toast after a timeout.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun AUToastAutoHide(duration: Long, visibleState: MutableState<Boolean>) {
    // If the coroutine is cancelled during this wait, visibleState is left unchanged.
    delay(duration)
    visibleState.value = false
}
