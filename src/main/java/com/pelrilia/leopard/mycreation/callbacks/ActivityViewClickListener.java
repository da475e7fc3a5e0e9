/*
 * Click listener that forwards the clicked view and the activity captured at construction to
 * FlashAppMyCreationActivity.runShowFlashEditGuide. Every member first asks the static
 * redirectTarget through PatchProxy and returns if the call is reported as supported. onClick then
 * passes the listener to DexAOPEntry, while __onClick_stub is the stub-interface route into the
 * private body that calls the activity.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class ActivityViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   /**
    * While null, every member skips the PatchProxy check and runs its own body.
    */
   public static ChangeQuickRedirect redirectTarget;
   public FlashAppMyCreationActivity activity;

   public ActivityViewClickListener(FlashAppMyCreationActivity activity) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
         // A returned ConstructorCode finishes construction via afterSuper, so activity is never
         // assigned.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.activity = activity;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      FlashAppMyCreationActivity.runShowFlashEditGuide(this.activity, view);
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
         // There is no DexAOPCenter flag check here; a declined redirect always leads to
         // DexAOPEntry.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ActivityViewClickListener.class, this, view);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * The unchecked cast to T erases away, so the original throwable propagates as is; the
    * RuntimeException return type only lets the caller write a throw statement.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
