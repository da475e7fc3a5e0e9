/*
 * Captures all nineteen arguments of an AUAmountTextKt.AUAmountText_WZ7Vs28 call so that the same
 * call can be made again later with a fresh Composer. The constructor stores each argument in a
 * public field, and invoke(composer, changed) hands them back in the same order, inserting the
 * composer and two converted changed-flag words before defaultFlags. Its invoke shape, a Composer
 * plus a boxed Integer returning Unit, is the form Compose uses for blocks that restart a
 * composable. A patch redirect, when one is installed, is checked first in both the constructor
 * and invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.AUAmountTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AUAmountTextComposable implements Function2 {
   public static ChangeQuickRedirect $ChangeQuickRedirect;
   public String amount;
   public Modifier modifier;
   /**
    * color, integerColor and decimalColor hold Compose Color values in their packed long form, so
    * they are boxed as Long when handed to a patch.
    */
   public long color;
   public long integerColor;
   public long decimalColor;
   public int maxLines;
   public boolean softWrap;
   /**
    * dirtyFlags and dirtyFlags1 reach the target as plain arguments and are never converted; only
    * flags and flags1 go through updateChangedFlags.
    */
   public int dirtyFlags;
   public int dirtyFlags1;
   public TextStyle style;
   public TextDecoration textDecoration;
   public TextAlign textAlign;
   public androidx.compose.ui.unit.Dp lineHeight;
   public FontStyle fontStyle;
   public FontWeight fontWeight;
   public Function1 onTextLayout;
   public int flags;
   public int flags1;
   /**
    * defaultFlags is passed through untouched as the last argument of the replayed call.
    */
   public int defaultFlags;


   public AUAmountTextComposable(String amount, Modifier modifier, long color, long integerColor, long decimalColor, int maxLines, boolean softWrap, int dirtyFlags, int dirtyFlags1, TextStyle style, TextDecoration textDecoration, TextAlign textAlign, androidx.compose.ui.unit.Dp lineHeight, FontStyle fontStyle, FontWeight fontWeight, Function1 onTextLayout, int flags, int flags1, int defaultFlags) {
      // A hot patch, when installed, replaces this constructor's body
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{amount, modifier, Long.valueOf(color), Long.valueOf(integerColor), Long.valueOf(decimalColor), Integer.valueOf(maxLines), Boolean.valueOf(softWrap), Integer.valueOf(dirtyFlags), Integer.valueOf(dirtyFlags1), style, textDecoration, textAlign, lineHeight, fontStyle, fontWeight, onTextLayout, Integer.valueOf(flags), Integer.valueOf(flags1), Integer.valueOf(defaultFlags)});
         if(code != null) {
            // Once a patch returns a ConstructorCode, the assignments below are skipped, so each
            // field stays null, zero or false unless afterSuper sets it.
            code.afterSuper(this);
            return;
         }
      }
      this.amount = amount;
      this.modifier = modifier;
      this.color = color;
      this.integerColor = integerColor;
      this.decimalColor = decimalColor;
      this.maxLines = maxLines;
      this.softWrap = softWrap;
      this.dirtyFlags = dirtyFlags;
      this.dirtyFlags1 = dirtyFlags1;
      this.style = style;
      this.textDecoration = textDecoration;
      this.textAlign = textAlign;
      this.lineHeight = lineHeight;
      this.fontStyle = fontStyle;
      this.fontWeight = fontWeight;
      this.onTextLayout = onTextLayout;
      this.flags = flags;
      this.flags1 = flags1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // A hot patch, when installed, may handle the call instead
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         Object[] args = new Object[5];
         args[0] = composerObject;
         args[2] = Object.class;
         args[1] = changedObject;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         // When the patch does not support the call, execution falls through to the normal replay
         // below.
         if(result.isSupported) {
            return result.result;
         }
      }

      // The second argument must be a boxed Integer: any other type makes the cast on the next
      // line throw a ClassCastException, and null throws a NullPointerException on unboxing.
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // The lowest bit is set on the first word only, before conversion, so flags of 6 becomes 7
      // and that is what updateChangedFlags receives.
      int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      int updatedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags1);
      // Argument order must match the target exactly, with composer between onTextLayout and the
      // three int words; reordering any field here would pass values to the wrong parameters.
      AUAmountTextKt.AUAmountText_WZ7Vs28(this.amount, this.modifier, this.color, this.integerColor, this.decimalColor, this.maxLines, this.softWrap, this.dirtyFlags, this.dirtyFlags1, this.style, this.textDecoration, this.textAlign, this.lineHeight, this.fontStyle, this.fontWeight, this.onTextLayout, composer, updatedFlags, updatedFlags1, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
