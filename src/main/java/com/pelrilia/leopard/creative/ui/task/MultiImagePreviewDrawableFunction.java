/*
 * Adapts a one-argument Kotlin callback into MultiImagePreviewComponent.onDrawableLoaded. The call
 * pairs the argument, cast to Drawable, with the component captured at construction. A hot-patch
 * redirect, when set and supporting the call, replaces construction or the call.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.component.MultiImagePreviewComponent;

import kotlin.jvm.functions.Function1;

/**
 * Function for the multi-image preview drawable callback
 */
public final class MultiImagePreviewDrawableFunction implements Function1 {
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
   public MultiImagePreviewDrawableFunction(MultiImagePreviewComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A non-null ConstructorCode leaves the component field unassigned here.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
   }

   /**
    * Drawable callback invoke dispatcher
    */
   @Override
   public final Object invoke(Object p0) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(p0, this, redirect, "1", Object.class, Object.class);
         // A supported redirect returns the patch's result, and onDrawableLoaded is not called.
         if (result.isSupported) {
            return result.result;
         }
      }
      // p0 must be a Drawable or null, otherwise the cast throws ClassCastException; the handler's
      // return value becomes the callback result.
      return (MultiImagePreviewComponent.onDrawableLoaded(component, (Drawable)(p0)));
   }
}
