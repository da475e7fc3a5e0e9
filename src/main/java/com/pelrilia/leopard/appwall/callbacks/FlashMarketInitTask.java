/*
 * Runnable with no state that calls FlashMarketConfigHelperV2.notifyPromoListeners when run. run
 * checks the static changeQuickRedirect first, then either hands itself to the DexAOP run proxy
 * when the 2 bit of DexAOPCenter.sFlag is set or calls doRun directly. __run_stub runs doRun
 * behind its own redirect check, and doRun has one more, so each of the three methods can be
 * redirected on its own key.
 */
package com.pelrilia.leopard.appwall.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2;

public final class FlashMarketInitTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;

   public FlashMarketInitTask() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   private final void doRun() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      FlashMarketConfigHelperV2.notifyPromoListeners();
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      doRun();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // Route through the AOP proxy when run interception is enabled
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FlashMarketInitTask.class, this);
            return;
         }
         doRun();
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   /**
    * Never returns normally: it throws its argument as is through an erased generic cast, so
    * checked exceptions leave run without a wrapper or a throws clause.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
