/*
 * Forwards a click to InspectVideoGuideDialog.handleCloseClick, together with the dialog captured
 * at construction. Each member first consults the static redirectTarget through PatchProxy and
 * stops if the proxy reports the call as supported. onClick then hands the listener to
 * DexAOPEntry, and __onClick_stub is the stub-interface entry into the private body that makes the
 * dialog call.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.InspectVideoGuideDialog;

public final class InspectDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   /**
    * Shared across instances; while it is null, the PatchProxy checks are skipped.
    */
   public static ChangeQuickRedirect redirectTarget;
   public InspectVideoGuideDialog dialog;

   public InspectDialogClickListener(InspectVideoGuideDialog dialog) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
         // If the redirect returns a ConstructorCode, afterSuper runs and dialog stays null.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.dialog = dialog;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      InspectVideoGuideDialog.handleCloseClick(this.dialog, view);
   }

   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      __onClick_stub_private(view);
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = redirectTarget;
         if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         // Once the redirect declines, the click is always passed to DexAOPEntry, with no
         // DexAOPCenter flag check.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InspectDialogClickListener.class, this, view);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * The erased cast rethrows any throwable unchanged; the RuntimeException return type exists
    * only for the throw rethrow$(...) form.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
