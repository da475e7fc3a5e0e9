/*
 * Captures the arguments of one button call so it can be re-run later with a new Composer,
 * choosing between AUButton_w41Enmo and AUGradientButton_ii5sN6A. Each of the two constructors
 * fixes kind. The first takes shape and border before colors and sets kind to 0. The second takes
 * colors, padding and the minimum sizes first and sets kind to 1. invoke reads kind and calls the
 * matching function in the parameter order that function expects. While changeQuickRedirect is
 * set, each constructor and invoke first offer the call to PatchProxy under its own id.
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

/**
 * One class serves both button kinds. The shared fields hold the same meaning whichever
 * constructor filled them; only their order in the constructor's parameter list differs.
 */
public final class ButtonContent2 implements Function2 {
   // When set, calls are routed through PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   // 0 renders a plain button, anything else a gradient button
   public final int kind;
   public Function0 onClick;
   public Modifier modifier;
   public boolean enabled;
   public MutableInteractionSource interactionSource;
   public ButtonElevation elevation;
   public Shape shape;
   public x.g0.k border;
   public ButtonColors colors;
   public x.m0.o0 contentPadding;
   public float minWidth;
   public float minHeight;
   public Function3 content;
   /**
    * First Compose change word as the caller got it. changedFlags1 is the second word and
    * defaultFlags the default-parameter mask, and invoke passes all three on.
    */
   public int changedFlags;
   public int changedFlags1;
   public int defaultFlags;

   /**
    * Plain-button constructor, using proxy id "0" and setting kind to 0. Its parameter order
    * follows AUButton_w41Enmo, with shape and border ahead of colors.
    */
   public ButtonContent2(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
         ButtonElevation elevation, Shape shape, x.g0.k border, ButtonColors colors, x.m0.o0 contentPadding,
         float minWidth, float minHeight, Function3 content, int changedFlags, int changedFlags1, int defaultFlags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{onClick, modifier, Boolean.valueOf(enabled), interactionSource, elevation, shape, border,
               colors, contentPadding, Float.valueOf(minWidth), Float.valueOf(minHeight), content,
               Integer.valueOf(changedFlags), Integer.valueOf(changedFlags1), Integer.valueOf(defaultFlags)});
         if (code != null) {
            // kind is final, so this early-return path must assign it too. The patch supplies it
            // as field value 0, unboxed from Integer, and a null there would throw
            // NullPointerException.
            this.kind = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.kind = 0;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.interactionSource = interactionSource;
      this.elevation = elevation;
      this.shape = shape;
      this.border = border;
      this.colors = colors;
      this.contentPadding = contentPadding;
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.content = content;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] proxyArgs = new Object[5];
         proxyArgs[0] = composerArg;
         proxyArgs[2] = Object.class;
         proxyArgs[1] = changedArg;
         proxyArgs[3] = Object.class;
         proxyArgs[4] = Object.class;
         // invoke uses proxy id "2" because ids "0" and "1" belong to the two constructors.
         PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, redirect, "2");
         if (result.isSupported) {
            return result.result;
         }
      }
      // Read once into a local. Any non-zero value, not just 1, selects the gradient branch.
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      if (kind != 0) {
         ((Integer) changedArg).intValue();
         // Bit 1 is OR-ed into the first mask only, which Compose reads as forcing this restarted
         // call to run. changed1 is just normalised.
         int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
         // The gradient function takes colors, padding and the minimum sizes before shape and
         // border, the same order as the second constructor.
         AUButtonKt.AUGradientButton_ii5sN6A(this.onClick, this.modifier, this.enabled, this.interactionSource,
               this.elevation, this.colors, this.contentPadding, this.minWidth, this.minHeight, this.shape,
               this.border, this.content, composer, changed, changed1, this.defaultFlags);
         return Unit.INSTANCE;
      }
      ((Integer) changedArg).intValue();
      // The plain branch repeats the same mask derivation, then passes shape and border ahead of
      // colors, as AUButton_w41Enmo expects.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      AUButtonKt.AUButton_w41Enmo(this.onClick, this.modifier, this.enabled, this.interactionSource, this.elevation,
            this.shape, this.border, this.colors, this.contentPadding, this.minWidth, this.minHeight, this.content,
            composer, changed, changed1, this.defaultFlags);
      return Unit.INSTANCE;
   }

   /**
    * Gradient-button constructor, using proxy id "1" and setting kind to 1. Apart from the order
    * of colors, contentPadding, minWidth, minHeight, shape and border, it stores the same fields
    * as the first constructor.
    */
   public ButtonContent2(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
         ButtonElevation elevation, ButtonColors colors, x.m0.o0 contentPadding, float minWidth, float minHeight,
         Shape shape, x.g0.k border, Function3 content, int changedFlags, int changedFlags1, int defaultFlags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "1",
               new Object[]{onClick, modifier, Boolean.valueOf(enabled), interactionSource, elevation, colors,
               contentPadding, Float.valueOf(minWidth), Float.valueOf(minHeight), shape, border, content,
               Integer.valueOf(changedFlags), Integer.valueOf(changedFlags1), Integer.valueOf(defaultFlags)});
         if (code != null) {
            // As in the first constructor, the final kind comes from the patch before afterSuper,
            // so a patched object carries whatever kind value the patch supplies.
            this.kind = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.kind = 1;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.interactionSource = interactionSource;
      this.elevation = elevation;
      this.colors = colors;
      this.contentPadding = contentPadding;
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.shape = shape;
      this.border = border;
      this.content = content;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.defaultFlags = defaultFlags;
   }
}
