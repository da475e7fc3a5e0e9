/*
 * Runnable that saves a query and its ContentRecResultPB into HotRankCache when run, keeping both
 * values from construction until then. run sends the task through DexAOPEntry's Runnable proxy
 * when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the private body. __run_stub is a
 * second way into the same body. Patch keys "3", "1" and "2" let a hot patch replace run,
 * __run_stub or the body independently.
 */
package com.pelrilia.leopard.searchtask;

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.data.HotRankCache;

public final class HotRankTask implements Runnable_run__stub, Runnable {
   // Hot-patch hook: when set, a patch may replace the methods of this class.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The query the result is saved under. It is left null when a patch builds the instance.
    */
   public String query;
   public ContentRecResultPB contentRec;

   public HotRankTask(String query, ContentRecResultPB contentRec) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Arguments reach the patch in order. If the patch returns constructor code, field
         // assignment is skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{query, contentRec});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.query = query;
      this.contentRec = contentRec;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // Saves the captured query and result together.
      HotRankCache.save(this.query, this.contentRec);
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
         // The proxy receives the class and this instance, and the early return keeps the body
         // from running twice.
         DexAOPEntry.java_lang_Runnable_run_proxy(HotRankTask.class, this);
         return;
      }
      // Used when the flag bit is clear. For example, sFlag 4 gives 4 & 2 = 0.
      __run_stub_private();
   }
}
