/*
 * Shows the input box's placeholder as one line of assist-colored text, wrapped in a Box whose
 * modifier and alignment come from helper calls.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import x.i3.o
import x.m0.e
import x.o1.e_2
import x.o3.h

//placeholder - text
@Composable
internal fun AUInputBoxHintText(text: String) {
    Box(
        modifier = Modifier.e(),
        contentAlignment = e_2.a.g(),
    ) {
        // A maxLines of 1 stops a long hint from wrapping onto a second line.
        AUText(
            text = text,
            color = AUColor(ColorToken.COLOR_TEXT_ASSIST),
            fontSize = h(16f),
            overflow = o.b.b(),
            maxLines = 1,
        )
    }
}
