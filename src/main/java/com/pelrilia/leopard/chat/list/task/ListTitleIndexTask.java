/*
 * Runnable that captures a ListComponent, a String title and an int index, and when run passes all
 * three to ListComponent.runTitleIndexTask. Each method first gives the static changeQuickRedirect
 * a chance to take over through PatchProxy. run() then forwards itself to DexAOPEntry when bit 2
 * of DexAOPCenter.sFlag is set, or otherwise calls __run_stub_private, the only place the work
 * happens.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListTitleIndexTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public ListComponent listComponent;
   public String title;
   public int index;


   public ListTitleIndexTask(ListComponent listComponent, String title, int index) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The int is boxed with Integer.valueOf because the redirect receives an Object array;
         // the element order matches the parameters.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, title, Integer.valueOf(index)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.listComponent = listComponent;
      this.title = title;
      this.index = index;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", void.class);
         if (proxyResult.isSupported) {
            return;
         }
      }

      // The fields are read now, not at construction, so the values passed are whatever they hold
      // when the task runs.
      ListComponent.runTitleIndexTask(this.listComponent, this.title, this.index);
   }

   /**
    * Stub-interface entry that skips the sFlag test that run() makes.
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ListTitleIndexTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable error) {
         // Checked exceptions escape run() unchanged through sneakyThrow instead of being wrapped.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
