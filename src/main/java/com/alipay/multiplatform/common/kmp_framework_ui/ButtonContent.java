/*
 * Stores every argument of a button surface and calls AUButtonKt.ButtonSurface with them each time
 * it is invoked with a composer, so it can be used as a two-argument function. The fields are
 * public and mutable, so the values they hold at invoke time are what gets drawn. There is a
 * single drawing path: both flag words pass through updateChangedFlags, the first with its lowest
 * bit set. The static redirect hook may replace construction or the call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButtonKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonColors;
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonElevation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lib.content.ButtonContentSlot;
import lib.layout.ContentPadding;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonContent
    extends Object
    implements Function2 {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Click callback forwarded as ButtonSurface's first argument; the constructor parameter that
   * fills it is named function0.
   */
  public Function0 onClick;
  public Modifier modifier;
  public boolean enabled;
  public MutableInteractionSource interactionSource;
  public ButtonColors colors;
  public ContentPadding contentPadding;
  public float minWidth;
  public float minHeight;
  public boolean fillMaxWidth;
  public ButtonElevation elevation;
  public Shape shape;
  /**
   * Slot handed to ButtonSurface alongside content; both are copied into locals just before the
   * call.
   */
  public ButtonContentSlot buttonContent;
  public Function3 content;
  /**
   * Compose change flag words. $changed gets bit 0 set, and both are normalised by
   * updateChangedFlags before use.
   */
  public int $changed;
  public int $changed1;

  /**
   * When the redirect hook returns a ConstructorCode, afterSuper runs and none of the fields below
   * are assigned, so they keep their defaults (null, false, 0).
   */
  public ButtonContent(Function0 function0, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
                ButtonColors colors, ContentPadding contentPadding, float minWidth, float minHeight,
                boolean fillMaxWidth, ButtonElevation elevation, Shape shape, ButtonContentSlot buttonContent, Function3 content,
                int $changed, int $changed1) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0",
          new Object[]{function0, modifier, Boolean.valueOf(enabled), interactionSource, colors, contentPadding,
          Float.valueOf(minWidth), Float.valueOf(minHeight), Boolean.valueOf(fillMaxWidth), elevation, shape,
          buttonContent, content, Integer.valueOf($changed), Integer.valueOf($changed1)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.onClick = function0;
    this.modifier = modifier;
    this.enabled = enabled;
    this.interactionSource = interactionSource;
    this.colors = colors;
    this.contentPadding = contentPadding;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.fillMaxWidth = fillMaxWidth;
    this.elevation = elevation;
    this.shape = shape;
    this.buttonContent = buttonContent;
    this.content = content;
    this.$changed = $changed;
    this.$changed1 = $changed1;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Slots 0 and 1 carry the two call arguments and slots 2 to 4 hold Object.class. The hook
      // key here is "1", while the constructor uses "0".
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
    Composer composer1 = (Composer) composerArg;

    // Example: a $changed of 2 becomes 3 before it is normalised. In Compose, bit 0 makes the
    // callee recompose instead of skipping.
    int int_changedBits = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
    // The second flag word is normalised without setting any bit.
    int int_changedBits1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
    ButtonContentSlot buttonContent = this.buttonContent;
    Function3 content = this.content;
    AUButtonKt.ButtonSurface(this.onClick,modifier,this.enabled,interactionSource,colors,contentPadding,
            minWidth,minHeight,fillMaxWidth,elevation,shape,buttonContent,content,composer1,int_changedBits,int_changedBits1);
    return Unit.INSTANCE;
  }
}
