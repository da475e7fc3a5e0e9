/*
 * Config-change listener for LeopardConfigService that passes each changed config string, together
 * with the component captured at construction, to PagerComponent.onConfigChanged. When the static
 * changeQuickRedirect is set, PatchProxy may take over construction or the callback.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.PagerComponent;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class PagerConfigChangeListener implements LeopardConfigService.OnConfigChangeListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public PagerComponent pagerComponent;

   /**
    * When PatchProxy returns a ConstructorCode, afterSuper runs and the constructor returns early,
    * leaving pagerComponent null.
    */
   public PagerConfigChangeListener(PagerComponent pagerComponent) {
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
   public final void onChanged(String config) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(config, this, redirect, "1", String.class, void.class).isSupported) {
         return;
      }
      PagerComponent.onConfigChanged(this.pagerComponent, config);
   }
}
