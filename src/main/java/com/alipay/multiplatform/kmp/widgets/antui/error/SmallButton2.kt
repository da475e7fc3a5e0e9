package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composable
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonColors
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import androidx.compose.foundation.layout.RowScope as x0
import androidx.compose.ui.unit.Dp as h

// Small button label using the enabled content color of the given colors.
@Composable
fun x0.SmallButton2(
    colors: ButtonColors,
    text: String,
) {
    // Always takes the enabled content color, so this label does not change for a disabled state.
    AUText(
        text = text,
        color = colors.contentColor(true).value,
        fontSize = h(12f),
    )
}
