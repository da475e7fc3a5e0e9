/*
 * Supplies the Android actual bodies for three platform-declared text composables. The text field
 * and plain text versions pass every argument, in the same order, straight to AUTextFieldHonor and
 * AUTextHonor, so all rendering and input handling comes from those functions. The native variant
 * has an empty body and emits nothing on Android. No state is held here and calls need no
 * particular order.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.text.internal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.alipay.mobile.framework.MpaasClassInfo

import x.c3.o0
import x.c3.z0
import x.i3.o
import x.o3.v
import x.v0.b0
import x.v0.c0
import androidx.compose.ui.graphics.Color as j0
import x.v1.p0
import app.codec.q0

@Composable
public actual fun AUTextFieldWrapper(
    value: o0,
    onValueChange: Function1<o0, Unit>,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    keyboardOptions: c0,
    keyboardActions: b0,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    visualTransformation: z0,
    onTextLayout: Function1<q0, Unit>,
    interactionSource: MutableInteractionSource,
    cursorBrush: x.v1.b0,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
): Unit {
  // Arguments are positional, so a reordered AUTextFieldHonor signature would silently swap
  // same-typed values such as enabled and readOnly, or maxLines and minLines.
  AUTextFieldHonor(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox)
}

/**
 * Every parameter is ignored, so onTextLayout is never invoked here.
 */
@Composable
public actual fun AUTextNative(
    text: String,
    modifier: Modifier,
    textStyle: TextStyle,
    onTextLayout: Function1<q0, Unit>?,
    overflow: o,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    stateHolder: p0?
): Unit {
  // Renders nothing on Android.
}

@Composable
public actual fun AUTextWrapper(
    text: String,
    modifier: Modifier,
    color: j0,
    fontSize: v,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: v,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: v,
    overflow: o,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: Function1<q0, Unit>?,
    textStyle: TextStyle
): Unit {
  // fontSize, letterSpacing and lineHeight share a type, so the compiler would not catch them
  // being passed out of order.
  AUTextHonor(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, textStyle)
}
