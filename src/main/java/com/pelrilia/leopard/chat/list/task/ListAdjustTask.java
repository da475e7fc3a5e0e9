/*
 * Runnable that stores one ListComponent and, when run, passes it to the static
 * ListComponent.runAdjustTask. Each method first asks PatchProxy about the shared
 * changeQuickRedirect under its own key, and returns early when the result is supported. run()
 * then either hands itself to the DexAOP Runnable proxy or calls __run_stub_private, the single
 * place that does the work.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListAdjustTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   /**
    * Static, so one value governs every instance; while it is null, each method runs only its own
    * code.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   public ListComponent listComponent;


   /**
    * If PatchProxy returns a ConstructorCode, afterSuper receives this object and the assignment
    * below is skipped.
    */
   public ListAdjustTask(ListComponent listComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.listComponent = listComponent;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", void.class);
         if (proxyResult.isSupported) {
            return;
         }
      }

      ListComponent.runAdjustTask(this.listComponent);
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
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // Hand the call to the DexAOP Runnable hook when it is enabled.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            // With sFlag 3, 3 & 2 is 2 and the proxy takes the call; with sFlag 1 the result is 0
            // and the body runs below.
            DexAOPEntry.java_lang_Runnable_run_proxy(ListAdjustTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
