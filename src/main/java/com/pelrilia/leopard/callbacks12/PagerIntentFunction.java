/*
 * Kotlin Function1 that takes an Intent and returns whatever PagerComponent.handleIntent gives for
 * the component captured at construction, so that handler can be passed where a one-argument
 * function is expected.
 */
package com.pelrilia.leopard.callbacks12;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.PagerComponent;

import kotlin.jvm.functions.Function1;

public final class PagerIntentFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public PagerComponent pagerComponent;

   public PagerIntentFunction(PagerComponent pagerComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pagerComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.pagerComponent = pagerComponent;
   }

   @Override
   public final Object invoke(Object intent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // When PatchProxy reports isSupported, its result.result is returned and handleIntent is not
      // called.
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The raw Function1 accepts any Object: a non-Intent argument fails here with
      // ClassCastException, while null passes the cast and reaches handleIntent.
      return PagerComponent.handleIntent(this.pagerComponent, (Intent) intent);
   }
}
