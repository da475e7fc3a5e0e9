/*
 * Holds a provider and a packed long so that a lookup on that provider can run later through the
 * no-argument invoke. invoke casts the provider to x.v1.a2 and returns the result of its b method
 * for packedValue, unless PatchProxy answers first. The constructor only stores the two values and
 * does no work itself.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AndroidTextPaint;

import kotlin.jvm.functions.Function0;

public final class TextPaintLookup implements Function0 {
   // When set, calls are routed through PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Declared as x.v1.b0, but invoke needs it to also be an x.v1.a2.
    */
   public x.v1.b0 provider;
   public long packedValue;

   public TextPaintLookup(x.v1.b0 provider, long packedValue) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{provider, Long.valueOf(packedValue)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.provider = provider;
      this.packedValue = packedValue;
   }

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      int stable = AndroidTextPaint.$stable;
      // The cast throws ClassCastException when provider is not an x.v1.a2. packedValue is passed
      // as the raw long, with no unpacking here.
      return ((x.v1.a2) this.provider).b(this.packedValue);
   }
}
