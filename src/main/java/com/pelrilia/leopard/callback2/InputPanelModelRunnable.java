/*
 * Defers InputPanelComponent.changeInputPanelModel3 for a stored InputPanelModel and panel behind
 * a Runnable. run() offers the call to PatchProxy while $redirectTarget is set. It then either
 * hands itself to DexAOPEntry or calls __run_stub_private, which makes the call.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel;

public final class InputPanelModelRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect $redirectTarget;
   public InputPanelModel model;
   public InputPanelComponent panel;

   /**
    * When the hook returns a ConstructorCode, afterSuper runs and the method returns, so model and
    * panel stay null.
    */
   public InputPanelModelRunnable(InputPanelModel model, InputPanelComponent panel) {
      ChangeQuickRedirect $redirect = InputPanelModelRunnable.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{model, panel});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.model = model;
      this.panel = panel;
   }

   /**
    * The model is passed first and the panel second, the reverse of the other runnables in this
    * package, following changeInputPanelModel3's parameter order.
    */
   private final void __run_stub_private() {
      ChangeQuickRedirect $redirect = InputPanelModelRunnable.$redirectTarget;
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "2", void.class).isSupported) {
         InputPanelComponent.changeInputPanelModel3(this.model, this.panel);
      }
   }

   @Override
   public final void __run_stub() {
      // Same hook check as run() but with no DexAOPCenter flag test, so an unclaimed call always
      // reaches the private method.
      ChangeQuickRedirect $redirect = InputPanelModelRunnable.$redirectTarget;
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "1", void.class).isSupported) {
         __run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect $redirect = InputPanelModelRunnable.$redirectTarget;
         if ($redirect != null && PatchProxy.proxy(this, $redirect, "3", void.class).isSupported) {
            return;
         }
         // Only bit 2 counts: sFlag = 2 gives 2 and routes to DexAOPEntry, while sFlag = 5 gives 5
         // & 2 = 0 and runs the body here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelModelRunnable.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable undeclared$) {
         // rethrow$ never returns, so whatever was caught, checked or unchecked, leaves run() as
         // the same object.
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast is erased, so the original throwable is thrown; T resolves to RuntimeException
      // where rethrow$ is called, so nothing has to be declared.
      throw (T) thrown;
   }
}
