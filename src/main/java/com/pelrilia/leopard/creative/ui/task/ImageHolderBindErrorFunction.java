/*
 * Adapts a one-argument Kotlin callback into a call to the static onHolderLoadFailed of
 * MultiImagePreviewComponent.ImageAdapter.ImageHolder. The call passes the component and key
 * captured at construction, followed by the callback argument. The constructor stores both values
 * and invoke forwards them. Either step is replaced when a hot-patch redirect is present and
 * claims the call.
 */
package com.pelrilia.leopard.creative.ui.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.component.MultiImagePreviewComponent;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

/**
 * Function for the image holder error callback
 */
public final class ImageHolderBindErrorFunction implements Function1 {
   /**
    * Hot-patch redirect; when set, calls may be handled by the patch instead
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Multi-image preview component instance
    */
   public MultiImagePreviewComponent component;

   /**
    * Key captured at construction and passed unchanged as the second argument to
    * onHolderLoadFailed.
    */
   public String imageKey;

   /**
    * Function constructor
    */
   public ImageHolderBindErrorFunction(MultiImagePreviewComponent component, String imageKey) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A non-null ConstructorCode means the patch takes over construction, so the assignments
         // below are skipped and component and imageKey stay null unless that code sets them.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, imageKey});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
      this.imageKey = imageKey;
   }

   /**
    * Error callback invoke dispatcher
    */
   @Override
   public final Object invoke(Object p0) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(p0, this, redirect, "1", Object.class, Object.class);
         // When the patch handles the call, its result is returned and onHolderLoadFailed is never
         // reached.
         if (result.isSupported) {
            return result.result;
         }
      }
      // p0 must be an ImageLoadException or null, or the cast throws ClassCastException; whatever
      // onHolderLoadFailed returns becomes the callback's result.
      return (MultiImagePreviewComponent.ImageAdapter.ImageHolder.onHolderLoadFailed(component, imageKey, (ImageLoadException)(p0)));
   }
}
