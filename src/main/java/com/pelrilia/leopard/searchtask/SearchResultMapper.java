/*
 * Kotlin one-argument function that takes a ContentRecResultPB and returns the result of
 * SearchDataCenter.storePostCollection for that result under a query fixed at construction.
 * Construction and invoke both let the hot-patch hook take over first.
 */
package com.pelrilia.leopard.searchtask;

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter;

import kotlin.jvm.functions.Function1;

public final class SearchResultMapper implements Function1 {
   // Hot-patch hook: when set, a patch may replace the methods of this class.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The query the incoming result is stored under. It stays null under patched construction.
    */
   public String query;

   public SearchResultMapper(String query) {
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
   public final Object invoke(Object contentRec) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Keyed "1" with one Object parameter and an Object return, matching invoke's erased
         // signature.
         PatchProxyResult result = PatchProxy.proxy(contentRec, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The cast throws ClassCastException for any argument that is not a ContentRecResultPB.
      // Whatever storePostCollection returns becomes this function's result.
      return SearchDataCenter.storePostCollection(this.query, (ContentRecResultPB) contentRec);
   }
}
