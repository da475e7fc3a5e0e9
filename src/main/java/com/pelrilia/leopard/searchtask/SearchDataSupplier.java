/*
 * Kotlin no-argument function that, when invoked, returns
 * SearchDataCenter.onPreloadPostCollectionFailure for a query fixed at construction. Construction
 * and invoke both let the hot-patch hook take over first.
 */
package com.pelrilia.leopard.searchtask;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter;

import kotlin.jvm.functions.Function0;

public final class SearchDataSupplier implements Function0 {
   // Hot-patch hook: when set, a patch may replace the methods of this class.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Fixed for the object's life. It stays null if a patch takes over construction.
    */
   public String query;

   public SearchDataSupplier(String query) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{query});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.query = query;
   }

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Keyed "1" with no parameters and an Object return, matching invoke's erased signature.
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The failure handler's return value is passed straight back as this function's result.
      return SearchDataCenter.onPreloadPostCollectionFailure(this.query);
   }
}
