/*
 * Config-change listener that forwards each new config string to
 * FlashMarketConfigHelperV2.onPromoTimeChanged, unless a redirect in the static
 * changeQuickRedirect field handles the call.
 */
package com.pelrilia.leopard.appwall.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class FlashMarketConfigUpdateListener implements LeopardConfigService.OnConfigChangeListener {
   public static ChangeQuickRedirect changeQuickRedirect;

   public FlashMarketConfigUpdateListener() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   @Override
   public final void onChanged(String config) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // With no redirect set, or one that does not report the call supported, the helper always
      // receives the exact string it was given, null included.
      if (redirect != null && PatchProxy.proxy(config, this, redirect, "1", String.class, void.class).isSupported) {
         return;
      }
      FlashMarketConfigHelperV2.onPromoTimeChanged(config);
   }
}
