/*
 * Click listener that passes a clicked view, together with the component captured at construction,
 * to PagerComponent.onViewClick. onClick first offers the call to PatchProxy when the static
 * changeQuickRedirect is set, and otherwise hands the listener and the view to DexAOPEntry.
 * __onClick_stub leads to onClickStubPrivate, which makes the forwarding call.
 */
package com.pelrilia.leopard.callbacks12;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.PagerComponent;

public final class PagerViewClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   public PagerComponent pagerComponent;

   /**
    * When PatchProxy returns a ConstructorCode, afterSuper runs and the constructor exits before
    * pagerComponent is set, so the field remains null.
    */
   public PagerViewClickListener(PagerComponent pagerComponent) {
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

   private final void onClickStubPrivate(View v) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      PagerComponent.onViewClick(this.pagerComponent, v);
   }

   @Override
   public final void __onClick_stub(View v) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      this.onClickStubPrivate(v);
   }

   @Override
   public final void onClick(View v) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         // Every click not claimed by PatchProxy takes this path; no flag decides between
         // DexAOPEntry and a direct call, and within this class only __onClick_stub reaches
         // onClickStubPrivate.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PagerViewClickListener.class, this, v);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Because T is erased, the cast does nothing at runtime and the original throwable leaves
      // onClick unchanged; the return type only lets the caller write throw.
      throw (T) thrown;
   }
}
