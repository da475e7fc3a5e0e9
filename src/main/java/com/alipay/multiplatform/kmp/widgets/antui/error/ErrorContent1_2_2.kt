/*
 * Same label as the RowScope AUNormalErrorView overload under another name, with the same color
 * token, 13 dp size and one-line ellipsis.
 */
package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import androidx.compose.foundation.layout.RowScope as x0
import androidx.compose.ui.unit.Dp as h

// Single-line button label in the brand color.
@Composable
fun x0.ErrorContent1(text: String) {
    // Keep this in step with that overload when editing, or the two labels will render
    // differently.
    AUText(
        text = text,
        color = AUColor(ColorToken.COLOR_BRAND1),
        fontSize = h(13f),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
