package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.runtime.Composable
import x.e0.i

/**
 * Renders content unchanged and never uses the receiver.
 */
@Composable
private fun i.AUFloatMenuContentBody(content: @Composable () -> Unit) {
    content()
}
