/*
 * Config-change listener that passes every new config string to
 * FlashMarketConfigHelperV2.postPromoTextUpdate, unless a redirect in the static
 * changeQuickRedirect field claims the call.
 */
package com.pelrilia.leopard.appwall.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class FlashMarketConfigChangeListener implements LeopardConfigService.OnConfigChangeListener {
   public static ChangeQuickRedirect changeQuickRedirect;

   public FlashMarketConfigChangeListener() {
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
      // The redirect is consulted only when the field is non-null; a supported result skips the
      // helper, and in every other case the string, null included, goes through unchanged.
      if (redirect != null && PatchProxy.proxy(config, this, redirect, "1", String.class, void.class).isSupported) {
         return;
      }
      FlashMarketConfigHelperV2.postPromoTextUpdate(config);
   }
}
