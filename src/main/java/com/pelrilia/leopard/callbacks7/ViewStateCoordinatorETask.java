/*
 * Zero-argument supplier that returns ViewStateCoordinator.findBgVideoAnimPlaceHolderView for the
 * coordinator captured at construction. No result is cached, so each unpatched invoke performs a
 * fresh lookup; the constructor and invoke each defer to the static patch redirect first.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ViewStateCoordinator;

import kotlin.jvm.functions.Function0;

public final class ViewStateCoordinatorETask implements Function0 {
   // Patch redirect; when set, calls may be handled by PatchProxy instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public ViewStateCoordinator coordinator;

   public ViewStateCoordinatorETask(ViewStateCoordinator coordinator) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coordinator});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      // Skipped when the patch supplied constructor code and afterSuper ran instead.
      this.coordinator = coordinator;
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
      // The lookup's result is returned as an Object, so callers must cast it to the view type
      // they expect.
      return ViewStateCoordinator.findBgVideoAnimPlaceHolderView(this.coordinator);
   }
}
