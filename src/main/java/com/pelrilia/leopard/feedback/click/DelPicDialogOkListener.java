/*
 * Forwards clicks to FeedbackDelPicDialog.access$onDeleteClick for the stored dialog. onClick
 * hands this class, this instance and the view to DexAOPEntry's click proxy instead of calling the
 * handler itself. __onClick_stub, the entry the stub interface declares, leads to
 * __onClick_stub_private, which makes the call. Each of these three methods first offers the call
 * to the static redirect under its own key and returns early when the redirect supports it.
 */
package com.pelrilia.leopard.feedback.click;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.feedback.FeedbackDelPicDialog;

public final class DelPicDialogOkListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   // Hot-patch redirect; when set, calls may be taken over by a patch.
   public static ChangeQuickRedirect changeQuickRedirect;
   public FeedbackDelPicDialog dialog;

   public DelPicDialogOkListener(FeedbackDelPicDialog dialog) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
         // A non-null ConstructorCode gets afterSuper on this, and the dialog is then not assigned
         // by this constructor.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.dialog = dialog;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      // The clicked view is passed on unchanged alongside the dialog.
      FeedbackDelPicDialog.access$onDeleteClick(this.dialog, view);
   }

   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      __onClick_stub_private(view);
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         // The only way onward from onClick; this method never calls __onClick_stub directly.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DelPicDialogOkListener.class, this, view);
      } catch (Throwable throwable) {
         // rethrow never returns because it always throws; the throw keyword only lets the
         // compiler see that onClick ends here.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping or declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
