/*
 * Config-change listener that hands each new config string to
 * FlashAppConfigHelper.setFeedBackConfig, unless a redirect set in the static changeQuickRedirect
 * field claims the call first.
 */
package com.pelrilia.leopard.appwall.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class FlashAppConfigListener implements LeopardConfigService.OnConfigChangeListener {
   public static ChangeQuickRedirect changeQuickRedirect;

   public FlashAppConfigListener() {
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
      // The proxy lookup only happens while the field is non-null; otherwise, or when the proxy
      // does not report the call supported, the string goes to the helper unchanged, null
      // included.
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(config, this, redirect, "1", String.class, void.class).isSupported) {
         return;
      }
      FlashAppConfigHelper.setFeedBackConfig(config);
   }
}
