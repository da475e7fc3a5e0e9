/*
 * Zero-argument function that returns whatever FlashAppMyCreationActivity.provideActivityValue
 * yields for the activity captured at construction. When the static redirectTarget is set and
 * PatchProxy marks the call supported, invoke returns the proxy's result instead and the activity
 * method is not called.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityFunction2 implements Function0 {
   public static ChangeQuickRedirect redirectTarget;
   public FlashAppMyCreationActivity activity;

   public ActivityFunction2(FlashAppMyCreationActivity activity) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
         // A non-null ConstructorCode takes over construction: afterSuper runs and the field write
         // is skipped, so activity stays null.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      return FlashAppMyCreationActivity.provideActivityValue(this.activity);
   }
}
