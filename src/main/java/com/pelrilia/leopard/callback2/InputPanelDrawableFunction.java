/*
 * Kotlin Function1 that passes a Drawable and its captured panel to
 * InputPanelComponent.onDrawableConfigurationChanged, and returns whatever that call returns.
 */
package com.pelrilia.leopard.callback2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function1;

public final class InputPanelDrawableFunction implements Function1 {
   public static ChangeQuickRedirect $redirectTarget;
   public InputPanelComponent panel;

   /**
    * A non-null ConstructorCode from the hook ends construction early, leaving panel null.
    */
   public InputPanelDrawableFunction(InputPanelComponent panel) {
      ChangeQuickRedirect $redirect = InputPanelDrawableFunction.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.panel = panel;
   }

   @Override
   public final Object invoke(Object input) {
      ChangeQuickRedirect $redirect = InputPanelDrawableFunction.$redirectTarget;
      if ($redirect != null) {
         // Both the parameter and the return type are given as Object, matching the erased
         // Function1 signature.
         PatchProxyResult result = PatchProxy.proxy(input, this, $redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }

      // A non-Drawable input throws ClassCastException here; null passes the cast and reaches the
      // panel method as null.
      return InputPanelComponent.onDrawableConfigurationChanged(this.panel, (Drawable)input);
   }
}
