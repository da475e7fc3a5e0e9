/*
 * Click listener that passes a clicked view, together with the title-bar component captured at
 * construction, to FlashAppCenterTitleBarComponent.onTitleBarClick. onClick lets PatchProxy claim
 * the click when the static changeQuickRedirect is set, and otherwise hands the listener and the
 * view to DexAOPEntry. __onClick_stub leads to onClickStubPrivate, which makes the forwarding
 * call.
 */
package com.pelrilia.leopard.callbacks12;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.FlashAppCenterTitleBarComponent;

public final class TitleBarClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   public FlashAppCenterTitleBarComponent titleBarComponent;

   /**
    * If PatchProxy returns a ConstructorCode, the constructor returns after afterSuper and
    * titleBarComponent is left null.
    */
   public TitleBarClickListener(FlashAppCenterTitleBarComponent titleBarComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBarComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.titleBarComponent = titleBarComponent;
   }

   private final void onClickStubPrivate(View it) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      // The component is the one fixed at construction, not looked up from the clicked view.
      FlashAppCenterTitleBarComponent.onTitleBarClick(this.titleBarComponent, it);
   }

   @Override
   public final void __onClick_stub(View it) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      this.onClickStubPrivate(it);
   }

   @Override
   public final void onClick(View it) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         // Every click not claimed by PatchProxy goes to DexAOPEntry; no flag chooses a direct
         // call here, and within this class only __onClick_stub calls onClickStubPrivate.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickListener.class, this, it);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // T is inferred as RuntimeException and erased, so the cast never fails and the caught
      // throwable, checked or not, leaves onClick as it was.
      throw (T) thrown;
   }
}
