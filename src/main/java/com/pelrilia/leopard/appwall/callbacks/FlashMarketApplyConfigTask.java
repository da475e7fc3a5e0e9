/*
 * Runnable that applies one captured config string through
 * FlashMarketConfigHelperV2.applyPromoText when run. run first offers the call to the static
 * changeQuickRedirect, then either hands itself to the DexAOP run proxy or calls doRun directly.
 * __run_stub reaches the same doRun through its own redirect check. Each of the three methods uses
 * its own proxy key, so each can be redirected on its own.
 */
package com.pelrilia.leopard.appwall.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2;

public final class FlashMarketApplyConfigTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Set only by the constructor; if the constructor's redirect returns early, the field stays
    * null and doRun passes null to the helper.
    */
   public String configValue;

   public FlashMarketApplyConfigTask(String configValue) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{configValue});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.configValue = configValue;
   }

   private final void doRun() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      FlashMarketConfigHelperV2.applyPromoText(this.configValue);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(FlashMarketApplyConfigTask.class, this);
            return;
         }
         doRun();
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   /**
    * Rethrows any Throwable, checked ones included, without wrapping it: the cast to T is erased
    * at runtime, and the RuntimeException return type only exists so callers can write throw
    * rethrow$(...).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
