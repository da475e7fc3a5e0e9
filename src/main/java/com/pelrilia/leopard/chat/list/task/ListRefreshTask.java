/*
 * Runnable wrapping one ListComponent, whose work is a call to ListComponent.runRefreshTask with
 * it. The static changeQuickRedirect, when non-null, may take over the constructor or any run path
 * through PatchProxy. Otherwise run() either passes itself to DexAOPEntry's Runnable proxy, when
 * bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   /**
    * Shared by every instance; null means no method is redirected.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   public ListComponent listComponent;


   /**
    * The ConstructorCode path returns before the field is set, leaving its value to afterSuper.
    */
   public ListRefreshTask(ListComponent listComponent) {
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

      ListComponent.runRefreshTask(this.listComponent);
   }

   /**
    * Entry required by the DexAOP stub interface; unlike run(), it does not test sFlag before
    * calling the body.
    */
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ListRefreshTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable error) {
         // Any throwable, checked or not, leaves run() as the same object via sneakyThrow.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
