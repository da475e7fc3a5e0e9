/*
 * Holds one AUProcessButton_OadGlvw call (style, color, modifier, shape, label text and click
 * handler) and re-issues it with the Composer and forced change flags whenever invoke runs. Fields
 * are plain public values set by the constructor unless a hot patch supplies construction code.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.button.AUProcessButtonKt;
import com.alipay.multiplatform.kmp.widgets.antui.button.ProcessStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AUProcessButtonLambda implements Function2 {
   public static ChangeQuickRedirect patchRedirect;
   public ProcessStyle style;
   /**
    * Kept as a raw long and forwarded without conversion.
    */
   public long color;
   public Modifier modifier;
   public Shape shape;
   public String text;
   /**
    * Passed on to the button; invoke never calls it.
    */
   public Function0 onClick;
   public int changedFlags;
   public int changedFlagsExtra;

   public AUProcessButtonLambda(ProcessStyle style, long color, Modifier modifier, Shape shape, String text, Function0 onClick, int changedFlags, int changedFlagsExtra) {
      // A hot patch may take over construction.
      ChangeQuickRedirect redirect = patchRedirect;
      ConstructorCode code = null;
      if(redirect != null) {
         // color is boxed to Long so the patch receives every argument as an Object.
         code = PatchProxy.proxy(redirect, "0", new Object[]{style, Long.valueOf(color), modifier, shape, text, onClick, Integer.valueOf(changedFlags), Integer.valueOf(changedFlagsExtra)});
      }
      if(code != null) {
         code.afterSuper(this);
      } else {
         this.style = style;
         this.color = color;
         this.modifier = modifier;
         this.shape = shape;
         this.text = text;
         this.onClick = onClick;
         this.changedFlags = changedFlags;
         this.changedFlagsExtra = changedFlagsExtra;
      }

   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // A hot patch may replace this body.
      ChangeQuickRedirect redirect = patchRedirect;
      if(redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
         if(result.isSupported) {
            return result.result;
         }
      }
      // Fails with ClassCastException if invoke is given anything but a Composer, before the
      // button is replayed.
      Composer c = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // The stored mask gains bit 0 before updateChangedFlags, so 4 becomes 5, for example, and
      // the replay is marked as forced.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // Only changedFlags is rewritten; changedFlagsExtra travels unchanged as the last argument.
      AUProcessButtonKt.AUProcessButton_OadGlvw(this.style, this.color, this.modifier, this.shape, this.text, this.onClick, c, updated, this.changedFlagsExtra);
      return Unit.INSTANCE;
   }
}
