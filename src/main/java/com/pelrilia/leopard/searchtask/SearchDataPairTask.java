/*
 * Runnable that, when run, asks SearchDataCenter.preloadPostCollectionForCache to preload data for
 * a keyword and scope captured at construction. run delegates to DexAOPEntry's Runnable proxy when
 * bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the private body. __run_stub reaches the
 * same body. The hot-patch keys "3", "1" and "2" guard run, __run_stub and the body respectively.
 */
package com.pelrilia.leopard.searchtask;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter;

public final class SearchDataPairTask implements Runnable_run__stub, Runnable {
   // Hot-patch hook: when set, a patch may replace the methods of this class.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The first argument to the preload call. It stays null if a patch builds the instance.
    */
   public String keyword;
   /**
    * The second argument to the preload call, with the same null default under patched
    * construction.
    */
   public String scope;

   public SearchDataPairTask(String keyword, String scope) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // keyword and scope go to the patch in this order. A non-null result skips both field
         // assignments.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{keyword, scope});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.keyword = keyword;
      this.scope = scope;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // The argument order matches the constructor: keyword first, then scope.
      SearchDataCenter.preloadPostCollectionForCache(this.keyword, this.scope);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      __run_stub_private();
   }

   @Override
   public final void run() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
         return;
      }
      // Route through the AOP proxy when Runnable interception is enabled.
      if ((DexAOPCenter.sFlag & 2) != 0) {
         // Handing off and returning means the body never runs twice within one run call.
         DexAOPEntry.java_lang_Runnable_run_proxy(SearchDataPairTask.class, this);
         return;
      }
      // The direct path when the flag bit is clear. For example, sFlag 0 gives 0 & 2 = 0.
      __run_stub_private();
   }
}
