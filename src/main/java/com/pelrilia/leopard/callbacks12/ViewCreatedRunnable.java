/*
 * run gives PatchProxy the first chance to handle the call when the static changeQuickRedirect is
 * set. It then either dispatches through DexAOPEntry, depending on one bit of DexAOPCenter.sFlag,
 * or calls runStubPrivate directly. __run_stub reaches runStubPrivate as well.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.PagerComponent;


/**
 * Runnable that calls PagerComponent.runOnViewCreated with the component captured
 * at construction.
 */
public final class ViewCreatedRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public PagerComponent pagerComponent;

   /**
    * When PatchProxy returns a ConstructorCode, afterSuper runs and the constructor returns before
    * pagerComponent is assigned, so the field stays null.
    */
   public ViewCreatedRunnable(PagerComponent pagerComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pagerComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.pagerComponent = pagerComponent;
   }

   private final void runStubPrivate() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      PagerComponent.runOnViewCreated(this.pagerComponent);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      this.runStubPrivate();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // The test keeps only the bit with value 2: an sFlag of 7 gives 7 & 2 = 2 and goes to
         // DexAOPEntry, while an sFlag of 5 gives 0 and runs runOnViewCreated here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ViewCreatedRunnable.class, this);
            return;
         }
         this.runStubPrivate();
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Erasure makes this cast a no-op, so the throwable caught in run is rethrown in its own
      // type without wrapping.
      throw (T) thrown;
   }
}
