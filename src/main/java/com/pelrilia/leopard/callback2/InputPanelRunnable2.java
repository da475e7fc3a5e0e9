/*
 * Runnable that later calls InputPanelComponent.prepareInputPlusStarLottie2 on its one stored
 * panel. run() offers the call to PatchProxy while $redirectTarget is set. It then defers to
 * DexAOPEntry or calls __run_stub_private directly, depending on bit 2 of DexAOPCenter.sFlag.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect $redirectTarget;
   public InputPanelComponent panel;

   /**
    * A non-null ConstructorCode from the hook returns before the assignment, leaving panel null.
    */
   public InputPanelRunnable2(InputPanelComponent panel) {
      ChangeQuickRedirect $redirect = InputPanelRunnable2.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.panel = panel;
   }

   /**
    * The only place the panel method is called; it keeps its own hook check, separate from the
    * ones in run() and __run_stub.
    */
   private final void __run_stub_private() {
      ChangeQuickRedirect $redirect = InputPanelRunnable2.$redirectTarget;
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "2", void.class).isSupported) {
         InputPanelComponent.prepareInputPlusStarLottie2(this.panel);
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect $redirect = InputPanelRunnable2.$redirectTarget;
      // Skips the sFlag test that run() applies, so an unclaimed call always reaches
      // __run_stub_private.
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "1", void.class).isSupported) {
         __run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect $redirect = InputPanelRunnable2.$redirectTarget;
         if ($redirect != null && PatchProxy.proxy(this, $redirect, "3", void.class).isSupported) {
            return;
         }
         // sFlag = 7 gives 7 & 2 = 2 and hands off to DexAOPEntry; sFlag = 0 gives 0 and runs the
         // body here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelRunnable2.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable undeclared$) {
         // The throw before rethrow$ exists only for flow analysis, since rethrow$ always throws
         // the caught object itself.
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The erased cast throws the same object, and inference makes T RuntimeException at the call
      // site, so no throws clause is needed.
      throw (T) thrown;
   }
}
