/*
 * One-argument function that passes an Integer and the activity captured at construction to
 * FlashAppMyCreationActivity.handleIntegerResult and returns its result. When the static
 * redirectTarget is set and PatchProxy reports the call supported, the proxy's result is returned
 * instead.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function1;

public final class IntegerFunction implements Function1 {
   public static ChangeQuickRedirect redirectTarget;
   public FlashAppMyCreationActivity activity;

   public IntegerFunction(FlashAppMyCreationActivity activity) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
         if (code != null) {
            code.afterSuper(this);
            // A redirect that supplies construction leaves activity null.
            return;
         }
      }
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // Function1 is used raw, so this cast is the only type check: a non-Integer argument throws
      // ClassCastException, while null passes through.
      return FlashAppMyCreationActivity.handleIntegerResult(this.activity, (Integer) value);
   }
}
