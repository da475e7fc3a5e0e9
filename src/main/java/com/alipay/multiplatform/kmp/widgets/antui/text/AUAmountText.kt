/*
 * Renders an amount string by choosing a number font from the requested weight and handing every
 * parameter on to AUText. The font choice is the only thing this composable adds; layout,
 * overflow, line limits and the layout callback all pass through as the caller gave them.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.alipay.multiplatform.kmp.widgets.antui.iconfont.IconFontManager

import x.i3.o
import androidx.compose.ui.unit.Dp as h
import x.o3.v
import androidx.compose.ui.graphics.Color as j0
import app.codec.q0

/**
 * decimalFontSize and fontSize default to the same value, so the two sizes match unless a caller
 * sets one of them.
 */
@Composable
fun AUAmountText(
    text: String,
    modifier: Modifier = Modifier,
    integerColor: j0 = j0.d.j(),
    decimalFontSize: v = v.b.a(),
    fontSize: v = v.b.a(),
    overflow: o = o.b.a(),
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = TextStyle.Default,
    decoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: h? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    onTextLayout: ((q0) -> Unit)? = null
) {
    // Number font for the requested weight, or for the library's default weight when none is given
    val currentFontFamily = IconFontManager.getAlipayNumberFont(fontWeight ?: FontWeight.e.g())

    // fontWeight is forwarded as given, possibly null, even when the font family was picked with
    // the fallback weight; integerColor is passed in as AUText's color.
    AUText(
        text = text,
        modifier = modifier,
        color = integerColor,
        lineHeight = lineHeight,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = currentFontFamily,
        decimalFontSize = decimalFontSize,
        decoration = decoration,
        textAlign = textAlign,
        fontSize = fontSize,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style
    )
}
