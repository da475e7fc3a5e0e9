/*
 * Adapts a two-argument Kotlin callback into MultiImagePreviewComponent.onBindImageHolder,
 * prepending the component captured at construction. The first argument is cast to Integer and the
 * second to ImageHolder before the call. A hot-patch redirect, when set and supporting the call,
 * can replace construction or the call.
 */
package com.pelrilia.leopard.creative.ui.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.component.MultiImagePreviewComponent;

import kotlin.jvm.functions.Function2;

/**
 * Function for the multi-image preview bind callback
 */
public final class MultiImagePreviewBindFunction implements Function2 {
   /**
    * Hot-patch redirect; when set, calls may be handled by the patch instead
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Multi-image preview component instance
    */
   public MultiImagePreviewComponent component;

   /**
    * Function constructor
    */
   public MultiImagePreviewBindFunction(MultiImagePreviewComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // On a non-null ConstructorCode the component field is left unassigned.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
   }

   /**
    * Bind callback invoke dispatcher
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Unlike the one-argument functions, both arguments and the class values are packed into
         // one array for the proxy.
         PatchProxyResult result = PatchProxy.proxy(new Object[]{p0, p1, Object.class, Object.class, Object.class}, this, redirect, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      // p0 must be an Integer and p1 an ImageHolder, or null, otherwise ClassCastException is
      // thrown before onBindImageHolder runs; its return value is the callback's result.
      return (MultiImagePreviewComponent.onBindImageHolder(component, (Integer)(p0), (MultiImagePreviewComponent.ImageAdapter.ImageHolder)(p1)));
   }
}
