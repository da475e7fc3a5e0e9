/*
 * Wraps a composable lambda so that invoking it runs the given content.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable

class BottomBarPlaceables(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
