/*
 * Runnable that carries two boolean flags from construction to SearchDataCenter.fetchCaches, which
 * it calls when run. run routes the task through DexAOPEntry's Runnable proxy when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls the private body. __run_stub is another way into
 * that body. Patch keys "3", "1" and "2" let a hot patch replace each of the three layers.
 */
package com.pelrilia.leopard.searchtask;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter;

public final class SearchDataFlagsTask implements Runnable_run__stub, Runnable {
   // Hot-patch hook: when set, a patch may replace the methods of this class.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Passed as fetchCaches' first argument. It stays false when a patch builds the instance.
    */
   public boolean forceRefresh;
   /**
    * Passed as fetchCaches' second argument, with the same default of false under patched
    * construction.
    */
   public boolean includeHistory;

   public SearchDataFlagsTask(boolean forceRefresh, boolean includeHistory) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Both primitives are boxed with Boolean.valueOf, because the patch takes its arguments
         // as an Object array.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(forceRefresh), Boolean.valueOf(includeHistory)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.forceRefresh = forceRefresh;
      this.includeHistory = includeHistory;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // Order matters: forceRefresh goes first and includeHistory second, matching the
      // constructor.
      SearchDataCenter.fetchCaches(this.forceRefresh, this.includeHistory);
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
         // The task returns right after handing off, so the body runs only through the proxy on
         // this path.
         DexAOPEntry.java_lang_Runnable_run_proxy(SearchDataFlagsTask.class, this);
         return;
      }
      // Reached when the bit is clear. For example, sFlag 1 gives 1 & 2 = 0.
      __run_stub_private();
   }
}
