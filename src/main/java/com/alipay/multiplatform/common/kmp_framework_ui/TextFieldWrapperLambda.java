/*
 * Captures the nineteen constructor arguments for an AUTextWrapper_androidKt.AUTextFieldWrapper
 * call and replays them when invoked with a Composer and an int. The constructor copies each
 * argument into a field, and invoke() forwards those fields in the constructor's own order,
 * inserting the Composer before the three masks. Both first defer to the static
 * changeQuickRedirect hook when it is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AUTextWrapper_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import lib.graphics.FillBrush;
import lib.input.InputValue;
import lib.input.ValueTransform;
import lib.keyboard.KeyboardCallbacks;
import lib.keyboard.KeyboardSettings;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldWrapperLambda implements Function2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public boolean enabled;

  public TextStyle textStyle;

  public Function1 onTextLayout;

  /**
   * invoke() ORs bit 1 into this first mask before updateChangedFlags, while changedBits2 goes
   * through updateChangedFlags without that bit.
   */
  public int changedBits;

  public int changedBits2;

  public InputValue state;

  public boolean readOnly;

  /**
   * Forwarded as stored as the last argument.
   */
  public int defaultBits;

  public boolean singleLine;

  public int minLines;

  /**
   * Set from the keyboardOptions argument and passed seventh; textFieldColors takes
   * keyboardActions and goes eighth.
   */
  public KeyboardSettings colors;

  public Modifier modifier;

  /**
   * Set from the constructor's imeAction argument and passed twelfth, between minLines and
   * onTextLayout.
   */
  public ValueTransform visualTransformation;

  public Function3 innerTextField;

  public KeyboardCallbacks textFieldColors;

  /**
   * Set from the int argument i, while minLines takes i2; invoke() passes maxLines first, so the
   * two ints must not be swapped at the call site.
   */
  public int maxLines;

  public Function1 onValueChange;

  /**
   * Set from the brush argument and passed fifteenth, just before innerTextField.
   */
  public FillBrush paddingValues;

  public MutableInteractionSource interactionSource;

  public TextFieldWrapperLambda(
      InputValue textFieldValue,
      Function1 function1,
      Modifier modifier,
      boolean z,
      boolean z2,
      TextStyle textStyle,
      KeyboardSettings keyboardOptions,
      KeyboardCallbacks keyboardActions,
      boolean z3,
      int i,
      int i2,
      ValueTransform imeAction,
      Function1 function12,
      MutableInteractionSource mutableInteractionSource,
      FillBrush brush,
      Function3 function3,
      int i3,
      int i4,
      int i5) {
    ChangeQuickRedirect changeQuickRedirect = TextFieldWrapperLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{
          textFieldValue, function1, modifier, Boolean.valueOf(z), Boolean.valueOf(z2), textStyle,
          keyboardOptions, keyboardActions, Boolean.valueOf(z3), Integer.valueOf(i), Integer.valueOf(i2),
          imeAction, function12, mutableInteractionSource, brush, function3,
          Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)
      });
      if (constructorCode != null) {
        // When the hook supplies constructor code, none of the nineteen fields is assigned on this
        // path.
        constructorCode.afterSuper(this);
        return;
      }
    }
    state = textFieldValue;
    onValueChange = function1;
    this.modifier = modifier;
    enabled = z;
    readOnly = z2;
    this.textStyle = textStyle;
    colors = keyboardOptions;
    textFieldColors = keyboardActions;
    singleLine = z3;
    maxLines = i;
    minLines = i2;
    visualTransformation = imeAction;
    onTextLayout = function12;
    interactionSource = mutableInteractionSource;
    paddingValues = brush;
    innerTextField = function3;
    changedBits = i3;
    changedBits2 = i4;
    defaultBits = i5;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ChangeQuickRedirect changeQuickRedirect = TextFieldWrapperLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
      if (proxy.isSupported) {
        return proxy.result;
      }
    }
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    // The order here mirrors the constructor, so adding a parameter means matching positions in
    // the constructor, the field assignments and this call.
    AUTextWrapper_androidKt.AUTextFieldWrapper(
        state,
        onValueChange,
        modifier,
        enabled,
        readOnly,
        textStyle,
        colors,
        textFieldColors,
        singleLine,
        maxLines,
        minLines,
        visualTransformation,
        onTextLayout,
        interactionSource,
        paddingValues,
        innerTextField,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
        RecomposeScopeImplKt.updateChangedFlags(changedBits2),
        defaultBits);
    return Unit.INSTANCE;
  }
}
