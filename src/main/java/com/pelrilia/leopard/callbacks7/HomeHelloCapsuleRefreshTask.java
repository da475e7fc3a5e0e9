/*
 * Runnable that, when run, calls
 * HomeHelloCapsuleViewV2Manager.Companion.retryHomeHelloViewRecommendQuery with the manager
 * captured at construction. run asks the static patch redirect first, then either passes itself to
 * DexAOPEntry's Runnable proxy or, when bit value 2 of DexAOPCenter.sFlag is clear, calls
 * __run_stub_private directly. __run_stub is a second entry that reaches the same private method,
 * and each path makes at most one retry call.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

public final class HomeHelloCapsuleRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   // Patch redirect; when set, calls may be handled by PatchProxy instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public HomeHelloCapsuleViewV2Manager manager;

   public HomeHelloCapsuleRefreshTask(HomeHelloCapsuleViewV2Manager manager) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // When the patch returns constructor code, afterSuper runs and the manager field is left
         // unassigned.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.manager = manager;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // The manager goes in as an argument to the companion method, so the task itself holds no
      // retry state and can be run again.
      HomeHelloCapsuleViewV2Manager.Companion.retryHomeHelloViewRecommendQuery(this.manager);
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
         // Route through the AOP proxy when run interception is enabled.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            // The early return keeps the retry from also running directly once the proxy has been
            // given the task.
            DexAOPEntry.java_lang_Runnable_run_proxy(HomeHelloCapsuleRefreshTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable thrown) {
         // Throwables of any kind leave run unwrapped; rethrow never returns and only satisfies
         // the compiler.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
