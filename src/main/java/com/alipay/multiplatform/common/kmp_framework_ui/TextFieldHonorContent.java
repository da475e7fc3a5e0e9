/*
 * Captures the full argument list of AUTextFieldHonor and makes that composable call whenever it
 * is invoked with a composer. This lets a text field, with its value, callbacks, keyboard settings
 * and decoration, be passed around as a two-argument function. The public fields are mutable and
 * read at call time, so whatever they hold when invoke runs is what gets passed. The static
 * redirect hook can take over construction or the call.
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
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AUTextFieldHonor_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lib.graphics.Brush;
import androidx.compose.runtime.RecomposeScopeImplKt;
import lib.textfield.KeyboardActions;
import lib.textfield.KeyboardOptions;
import lib.textinput.ImeAction;
import lib.textinput.TextFieldValue;

public final class TextFieldHonorContent
    extends Object
    implements Function2
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Forwarded as the first argument. This class never assigns it outside the constructor.
   */
  public TextFieldValue value;
  public Function1 onValueChange;
  public Modifier modifier;
  public boolean enabled;
  public boolean readOnly;
  public TextStyle textStyle;
  public KeyboardOptions keyboardOptions;
  public KeyboardActions keyboardActions;
  /**
   * singleLine, maxLines and minLines go through as given; no check between minLines and maxLines
   * happens here.
   */
  public boolean singleLine;
  public int maxLines;
  public int minLines;
  /**
   * Typed ImeAction and passed in twelfth position, right after minLines.
   */
  public ImeAction visualTransformation;
  public Function1 onTextLayout;
  public MutableInteractionSource interactionSource;
  /**
   * Typed Brush and passed fifteenth, just before decorationBox.
   */
  public Brush shape;
  public Function3 decorationBox;
  /**
   * Compose change flag words: $changed gets bit 0 set before normalising, and $changed1 is only
   * normalised.
   */
  public int $changed;
  public int $changed1;

  /**
   * If the hook returns a ConstructorCode, afterSuper runs and every field keeps its default
   * (null, false or 0).
   */
  public TextFieldHonorContent(TextFieldValue value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
                        TextStyle textStyle, KeyboardOptions keyboardOptions,KeyboardActions keyboardActions,boolean singleLine,
                        int maxLines,
                        int minLines,
                        ImeAction visualTransformation,
                        Function1 onTextLayout,
                        MutableInteractionSource interactionSource,
                        Brush shape,
                        Function3 decorationBox, int $changed, int $changed1) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0",
          new Object[]{value, onValueChange, modifier, Boolean.valueOf(enabled), Boolean.valueOf(readOnly), textStyle,
          keyboardOptions, keyboardActions, Boolean.valueOf(singleLine), Integer.valueOf(maxLines),
          Integer.valueOf(minLines), visualTransformation, onTextLayout, interactionSource, shape, decorationBox,
          Integer.valueOf($changed), Integer.valueOf($changed1)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.value = value;
    this.onValueChange = onValueChange;
    this.modifier = modifier;
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.textStyle = textStyle;
    this.keyboardOptions = keyboardOptions;
    this.keyboardActions = keyboardActions;
    this.singleLine = singleLine;
    this.maxLines = maxLines;
    this.minLines = minLines;
    this.visualTransformation = visualTransformation;
    this.onTextLayout = onTextLayout;
    this.interactionSource = interactionSource;
    this.shape = shape;
    this.decorationBox = decorationBox;
    this.$changed = $changed;
    this.$changed1 = $changed1;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] os = new Object[5];
      os[0] = composerArg;
      os[2] = Object.class;
      os[1] = changedArg;
      os[3] = Object.class;
      os[4] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
      if (result.isSupported) {
        return result.result;
      }
    }
    Composer var1 = (Composer) composerArg;

    // Example: a $changed of 16 becomes 17. Compose reads bit 0 as a request to recompose rather
    // than skip.
    int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
    int changed1 = RecomposeScopeImplKt.updateChangedFlags($changed1);
    // Arguments follow the field order exactly, with the composer and both flag words last.
    AUTextFieldHonor_androidKt.AUTextFieldHonor(
            this.value,
            onValueChange,
            this.modifier,
            enabled,
            readOnly,
            textStyle,
            keyboardOptions,
            keyboardActions,
            singleLine,
            maxLines,
            minLines,
            visualTransformation,
            onTextLayout,
            interactionSource,
            this.shape,
            decorationBox,
            var1,
            changed,
            changed1);
    return Unit.INSTANCE;
  }
}
