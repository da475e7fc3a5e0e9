/*
 * Wraps a load-failure callback as a Kotlin Function1 that calls the static
 * onHolderImageLoadFailed of ImageHolder. That call gets four values captured at construction plus
 * the callback argument. The constructor stores the URL, component, key and image view in
 * parameter order, and invoke passes them back in that same order with the cast argument last. A
 * hot-patch redirect, when set and supporting the call, can replace either step.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.component.MultiImagePreviewComponent;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

/**
 * Function for the image holder load error callback
 */
public final class ImageHolderLoadErrorFunction implements Function1 {
   /**
    * Hot-patch redirect; when set, calls may be handled by the patch instead
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * URL captured at construction; passed as the first argument to onHolderImageLoadFailed.
    */
   public String imageUrl;

   /**
    * Multi-image preview component instance
    */
   public MultiImagePreviewComponent component;

   /**
    * Key captured at construction; passed as the third argument to onHolderImageLoadFailed.
    */
   public String imageKey;

   /**
    * Target image view
    */
   public ImageView imageView;

   /**
    * Function constructor
    */
   public ImageHolderLoadErrorFunction(String imageUrl, MultiImagePreviewComponent component, String imageKey, ImageView imageView) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageUrl, component, imageKey, imageView});
         // If the patch returns construction code, none of the four fields is assigned here and
         // all stay null unless that code sets them.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.imageUrl = imageUrl;
      this.component = component;
      this.imageKey = imageKey;
      this.imageView = imageView;
   }

   /**
    * Load error callback invoke dispatcher
    */
   @Override
   public final Object invoke(Object p0) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(p0, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The cast requires p0 to be an ImageLoadException or null; any other type throws
      // ClassCastException before the handler runs.
      return (MultiImagePreviewComponent.ImageAdapter.ImageHolder.onHolderImageLoadFailed(imageUrl, component, imageKey, imageView, (ImageLoadException)(p0)));
   }
}
