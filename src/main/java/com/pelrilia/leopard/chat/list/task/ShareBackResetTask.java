/*
 * Stateless Runnable whose work is the static call ShareBackComponent.runShareBackResetTask(), so
 * all instances behave the same. Each method lets a non-null static changeQuickRedirect take over
 * through PatchProxy. run() then forwards itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set, and otherwise calls __run_stub_private.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ShareBackResetTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;

   public ShareBackResetTask() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // There are no arguments to pass, so only the key is given; without a redirect,
         // construction does nothing.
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

      // Uses no instance data; the class holds no field besides the static redirect.
      ShareBackComponent.runShareBackResetTask();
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
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareBackResetTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable error) {
         // Checked and unchecked throwables alike leave run() as the same object via sneakyThrow.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
