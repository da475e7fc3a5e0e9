package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composable
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import x.m0.x0
import x.o3.h

// Single-line button label in the brand color.
@Composable
fun x0.AUNormalErrorView(text: String) {
    // maxLines = 1 keeps long labels on one line; the overflow setting handles the excess instead
    // of wrapping.
    AUText(
        text = text,
        color = AUColor(ColorToken.COLOR_BRAND1),
        fontSize = h.d(h.g(13f)),
        overflow = x.i3.o.b.b(),
        maxLines = 1
    )
}
