/*
 * Click listener that forwards a clicked view, together with the panel it was built with, to
 * InputPanelComponent.changeInputTypeEditorFlashAPP2. onClick never makes that call itself: once
 * past the PatchProxy check it always hands the class, itself and the view to DexAOPEntry.
 * __onClick_stub and __onClick_stub_private form the direct path, each with its own hook check.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   public static ChangeQuickRedirect $redirectTarget;
   public InputPanelComponent panel;

   /**
    * If the hook supplies a ConstructorCode, the constructor returns after afterSuper and panel
    * stays null.
    */
   public InputPanelClickListener(InputPanelComponent panel) {
      ChangeQuickRedirect $redirect = InputPanelClickListener.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.panel = panel;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect $redirect = InputPanelClickListener.$redirectTarget;
      // The clicked view goes to the hook along with View.class and void.class, then unchanged to
      // the panel method.
      if ($redirect == null || !PatchProxy.proxy(view, this, $redirect, "2", View.class, void.class).isSupported) {
         InputPanelComponent.changeInputTypeEditorFlashAPP2(this.panel, view);
      }
   }

   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect $redirect = InputPanelClickListener.$redirectTarget;
      // Entry point of the stub interface; an unclaimed call always reaches the private method,
      // with no flag test.
      if ($redirect == null || !PatchProxy.proxy(view, this, $redirect, "1", View.class, void.class).isSupported) {
         __onClick_stub_private(view);
      }
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect $redirect = InputPanelClickListener.$redirectTarget;
         // A hook that reports isSupported consumes the click, and nothing else runs.
         if ($redirect != null && PatchProxy.proxy(view, this, $redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         // Unlike the Runnable wrappers in this package, no DexAOPCenter.sFlag test guards this
         // hand-off, so it runs on every click the hook does not claim.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelClickListener.class, this, view);
      } catch (Throwable undeclared$) {
         // rethrow$ always throws, so the caught throwable leaves onClick as it was, even a
         // checked one.
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The erased cast throws the same object, and T is inferred as RuntimeException, so no
      // throws clause is needed.
      throw (T) thrown;
   }
}
