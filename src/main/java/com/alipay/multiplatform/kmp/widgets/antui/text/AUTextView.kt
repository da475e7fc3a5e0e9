/*
 * Wraps Compose's material Text in four composables that differ in text type (String or
 * AnnotatedString) and in whether the font size comes as Dp or sp. Dp sizes go through
 * scaledFontSize, which applies calculateScaledFontSize and then converts to sp with the current
 * LocalDensity. Sp sizes reach Text unchanged. All other arguments pass through by position in
 * Text's own order, so any value left null or Unspecified falls back to the style argument, as
 * Text does.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize

/**
 * Text of the widget library. A Dp font size follows the widgets' own font scale (localFontSizeScale), not the
 * system one; an unspecified size keeps the style's size.
 */
@Composable
@JvmName("AUText_2yCfXXI")
fun AUText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: Dp? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
) {
    // Arguments are positional, so their order must follow Text's parameter list. A null or
    // unspecified Dp becomes TextUnit.Unspecified, and Text then takes the style's size. If
    // calculateScaledFontSize returns 16.dp at a system font scale of 1.3, toSp gives about
    // 12.3.sp. Text scales that back up to 16dp, so the system scale cancels out and only the
    // widget scale counts.
    Text(text, modifier, color, scaledFontSize(fontSize), fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)
}

/** Same as [AUText] with a font size in sp, which follows the system font scale. */
@Composable
fun AUText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
) {
    // The sp value is not converted, so the system font scale applies on top of it. fontSize has
    // no default here, so a call without a size resolves to the Dp overload instead of being
    // ambiguous.
    Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)
}

/** [AUText] for an annotated text; inlineContent fills its inline placeholders. */
@Composable
@JvmName("AUText_aUnC2vY")
fun AUText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: Dp? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
) {
    // The size is converted as in the String overload. inlineContent sits between minLines and
    // onTextLayout, where Text's AnnotatedString overload takes it.
    Text(text, modifier, color, scaledFontSize(fontSize), fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style)
}

/** The older name of [AUText] for an annotated text with a font size in sp. */
@Composable
@JvmName("AUTextView_IbK3jfQ")
fun AUTextView(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
) {
    // fontSize defaults to TextUnit.Unspecified, so a call with only text uses the style's size.
    // The separate name keeps this signature, whose parameters all have defaults after the text,
    // from clashing with the AnnotatedString AUText, whose fontSize also has a default.
    Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style)
}

/** A Dp font size in sp after the widgets' own font scale; no size (or an unspecified one) keeps the style's size. */
@Composable
private fun scaledFontSize(fontSize: Dp?): TextUnit =
    if (fontSize != null && fontSize.isSpecified) with(LocalDensity.current) { calculateScaledFontSize(fontSize).toSp() } else TextUnit.Unspecified
