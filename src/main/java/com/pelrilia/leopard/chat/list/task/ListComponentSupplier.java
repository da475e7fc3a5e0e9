/*
 * Kotlin Function0 that yields ListComponent.supplyValue(listComponent) on each invoke(). The
 * exception is when a non-null changeQuickRedirect makes PatchProxy report the call supported;
 * then that result is returned instead.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function0;

public final class ListComponentSupplier implements Function0 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public ListComponent listComponent;

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (proxyResult.isSupported) {
            // The redirect's result replaces the whole body, so supplyValue is not called for this
            // invocation.
            return proxyResult.result;
         }
      }

      return ListComponent.supplyValue(this.listComponent);
   }

   public ListComponentSupplier(ListComponent listComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Key "0" with the argument array lets the redirect build the object; the field
         // assignment below is then skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.listComponent = listComponent;
   }
}
