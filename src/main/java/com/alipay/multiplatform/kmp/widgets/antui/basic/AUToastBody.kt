/*
 * Hosts toast content in a full-size, transparent Box that centers it. Before laying out the Box,
 * it calls platform hooks that pass a dim amount of 0 and mark the toast dialog not focusable.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.setToastDialogNotFocusable
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.updateDialogDimAmount

class AUToastBody(private val modifier: Modifier, private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        // Both hooks run on every composition of invoke, before the content is laid out.
        updateDialogDimAmount(0f)
        setToastDialogNotFocusable()
        // The caller's modifier comes before fillMaxSize and the background, so it wraps the
        // full-size layout.
        Box(
            modifier = modifier.fillMaxSize().background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
