/*
 * Stateless Function1 that casts its argument to LiveCallHistoryController and returns
 * ChatHistoryComponent.forwardOpenDrawer for it. Nothing is captured, so the result depends only
 * on the argument; the constructor and invoke both check the static patch redirect first.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;

import kotlin.jvm.functions.Function1;

public final class LiveCallHistoryTask implements Function1 {
   // Patch redirect; when set, calls may be handled by PatchProxy instead.
   public static ChangeQuickRedirect changeQuickRedirect;

   public LiveCallHistoryTask() {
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
   public final Object invoke(Object controller) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A supported patch result is returned in place of the forwardOpenDrawer call, which then
         // never runs.
         PatchProxyResult result = PatchProxy.proxy(controller, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // An argument of another type throws ClassCastException at this cast.
      return ChatHistoryComponent.forwardOpenDrawer((LiveCallHistoryController)controller);
   }
}
