/*
 * Runnable with no state of its own, whose work is the static call
 * ListComponent.runRelayoutTask(), so every instance does the same thing. Each method may be taken
 * over by the static changeQuickRedirect through PatchProxy. run() forwards itself to DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListRelayoutTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;

   public ListRelayoutTask() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // No arguments are passed since there is nothing to store; with no redirect, the
         // constructor does nothing.
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", void.class);
         if (proxyResult.isSupported) {
            return;
         }
      }

      // Takes no ListComponent, so the work does not depend on which instance runs.
      ListComponent.runRelayoutTask();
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ListRelayoutTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable error) {
         // Rethrows through sneakyThrow, so checked exceptions pass out of run() unwrapped.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
