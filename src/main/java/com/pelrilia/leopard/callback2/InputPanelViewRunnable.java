/*
 * Runnable that later calls InputPanelComponent.handleViewCreated with a stored panel and view.
 * run() offers the call to PatchProxy while $redirectTarget is set. It then either hands itself to
 * DexAOPEntry or calls __run_stub_private, which makes the call.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect $redirectTarget;
   public InputPanelComponent panel;
   public View view;

   /**
    * If the hook returns a ConstructorCode, afterSuper runs and the constructor exits before
    * either field is set, so both stay null.
    */
   public InputPanelViewRunnable(InputPanelComponent panel, View view) {
      ChangeQuickRedirect $redirect = InputPanelViewRunnable.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel, view});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.panel = panel;
      this.view = view;
   }

   /**
    * Passes panel then view, each exactly as stored, with no null check.
    */
   private final void __run_stub_private() {
      ChangeQuickRedirect $redirect = InputPanelViewRunnable.$redirectTarget;
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "2", void.class).isSupported) {
         InputPanelComponent.handleViewCreated(this.panel, this.view);
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect $redirect = InputPanelViewRunnable.$redirectTarget;
      // Mirrors run() without the DexAOPCenter flag test; any call the hook does not claim ends in
      // __run_stub_private.
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "1", void.class).isSupported) {
         __run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect $redirect = InputPanelViewRunnable.$redirectTarget;
         if ($redirect != null && PatchProxy.proxy(this, $redirect, "3", void.class).isSupported) {
            return;
         }
         // With sFlag = 10, 10 & 2 = 2, so control goes to DexAOPEntry; with sFlag = 8, 8 & 2 = 0,
         // so the body runs directly.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelViewRunnable.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable undeclared$) {
         // Because rethrow$ always throws, the caught throwable propagates unchanged; the throw
         // keyword here only tells the compiler the path ends.
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The erased cast throws the original object, and T is inferred as RuntimeException, so
      // checked exceptions need no declaration.
      throw (T) thrown;
   }
}
