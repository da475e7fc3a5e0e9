/*
 * Moves input focus to the field behind the given requester.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestFocusOnClear(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
