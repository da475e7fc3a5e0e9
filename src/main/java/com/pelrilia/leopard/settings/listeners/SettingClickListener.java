/*
 * Click listener for the settings screen that, on a tap, calls LuminaSettingActivity.onBackClicked
 * with the activity captured at construction and the clicked view. onClick first offers the click
 * to the hot-patch redirect. It then always passes the listener and view to DexAOPEntry's click
 * proxy instead of calling the body. __onClick_stub is the public entry leading to the private
 * body, and that body is the only place onBackClicked is called.
 */
package com.pelrilia.leopard.settings.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.settings.LuminaSettingActivity;

public final class SettingClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   // Hot-patch redirect; when set, supported calls are handled by the patch instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public LuminaSettingActivity activity;

   /**
    * If a patch returns ConstructorCode, the activity field is never set and stays null.
    */
   public SettingClickListener(LuminaSettingActivity activity) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.activity = activity;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      LuminaSettingActivity.onBackClicked(this.activity, view);
   }

   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      this.__onClick_stub_private(view);
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SettingClickListener.class, this, view);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Rethrows any Throwable without wrapping, relying on the erasure of T, so checked exceptions
    * from the proxy escape onClick unchanged.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
