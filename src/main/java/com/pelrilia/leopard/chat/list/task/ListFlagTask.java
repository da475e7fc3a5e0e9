/*
 * Runnable that captures a ListComponent and a boolean and, when run, hands both to
 * ListComponent.runFlagTask. Every method first consults the static changeQuickRedirect through
 * PatchProxy under its own key, and returns early if the call is supported. run() then defers to
 * the DexAOP Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * __run_stub_private directly.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListFlagTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public ListComponent listComponent;
   public boolean flag;
   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", void.class);
         if (proxyResult.isSupported) {
            return;
         }
      }

      // Both public fields are read at run time, not at construction, so any reassignment before
      // the task runs is what runFlagTask sees.
      ListComponent.runFlagTask(this.listComponent, this.flag);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ListFlagTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }


   public ListFlagTask(ListComponent listComponent, boolean flag) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The primitive flag is boxed with Boolean.valueOf because the redirect takes an Object
         // array.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, Boolean.valueOf(flag)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.listComponent = listComponent;
      this.flag = flag;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Throws the argument itself; the return type only lets callers write throw sneakyThrow(e),
      // so the compiler treats the call as ending the path.
      throw (T) thrown;
   }
}
