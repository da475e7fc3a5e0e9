/*
 * Stateless Function1 that casts its argument to a kotlin Pair and returns
 * HomeGuideCardMonitorModel.formatPair for it. With no captured fields the result depends only on
 * the argument; the static patch redirect is consulted first in the constructor and in invoke.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuideCardMonitorModel;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class HomeGuideCardMonitorAction implements Function1 {
   // Patch redirect; when set, calls may be handled by PatchProxy instead.
   public static ChangeQuickRedirect changeQuickRedirect;

   public HomeGuideCardMonitorAction() {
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
   public final Object invoke(Object pair) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A supported patch result replaces the formatPair call entirely.
         PatchProxyResult result = PatchProxy.proxy(pair, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // Arguments of any type other than Pair throw ClassCastException at this cast.
      return HomeGuideCardMonitorModel.formatPair((Pair)pair);
   }
}
