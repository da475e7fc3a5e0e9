/*
 * Runs the given composable content as is, inside an AnimatedVisibilityScope receiver.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope as i

@Composable
private fun i.AUFloatMenuContentBody(content: @Composable () -> Unit) {
    content()
}
