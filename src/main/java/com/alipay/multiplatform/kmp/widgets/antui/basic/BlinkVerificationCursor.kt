package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Toggles the cursor every 500 ms while the code field has focus; hides it once focus is lost.
internal suspend fun blinkVerificationCursor(cursorVisible: MutableState<Boolean>, codeFocus: MutableState<Boolean>) {
    while (true) {
        // Focus is checked only at the start of each one-second cycle, so the cursor can take up
        // to a second to hide.
        if (!codeFocus.value) {
            cursorVisible.value = false
            break
        }
        cursorVisible.value = true
        delay(500L)

        cursorVisible.value = false
        delay(500L)
    }
}
