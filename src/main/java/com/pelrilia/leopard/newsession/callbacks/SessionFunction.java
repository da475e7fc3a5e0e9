/*
 * Wraps a NewSessionCreativeModeComponent as a no-argument Kotlin function. Each invoke returns
 * the result of the static dismissIfOverlayActive for that component. When the shared
 * changeQuickRedirect is set and PatchProxy marks a call as supported, the patch result is
 * returned instead.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent;

import kotlin.jvm.functions.Function0;

public final class SessionFunction implements Function0 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public NewSessionCreativeModeComponent component;

   public SessionFunction(NewSessionCreativeModeComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            // On this path component is never assigned, so a later invoke passes null to
            // dismissIfOverlayActive.
            return;
         }
      }

      this.component = component;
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

      // The component is an argument to a static method, not the receiver of the call.
      return NewSessionCreativeModeComponent.dismissIfOverlayActive(component);
   }
}
