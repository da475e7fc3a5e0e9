/*
 * Adapts MediaEmptyHolder.Companion.copyQueryParams to a one-argument Kotlin function. It pairs
 * the Uri fixed at construction with the map passed to invoke and returns the helper's result as
 * is. A set changeQuickRedirect lets PatchProxy answer the constructor or invoke first.
 */
package com.pelrilia.leopard.creative.my.clicks;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.holder.MediaEmptyHolder;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MediaEmptyUriFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public Uri uri;

   public MediaEmptyUriFunction(Uri uri) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uri});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.uri = uri;
   }

   @Override
   public final Object invoke(Object params) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }

      // The raw Function1 takes Object, so a non-Map argument fails here with ClassCastException;
      // a null argument passes the cast and reaches the helper.
      return MediaEmptyHolder.Companion.copyQueryParams(uri, (Map) params);
   }
}
