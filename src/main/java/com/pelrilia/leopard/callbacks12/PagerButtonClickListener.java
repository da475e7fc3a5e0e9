/*
 * Click listener that forwards a view click to PagerComponent.onButtonClick together with the
 * component captured at construction. onClick gives PatchProxy the first chance to handle the
 * click when the static changeQuickRedirect is set, and otherwise hands the listener and the view
 * to DexAOPEntry. __onClick_stub is the route into onClickStubPrivate, which makes the forwarding
 * call.
 */
package com.pelrilia.leopard.callbacks12;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.PagerComponent;

public final class PagerButtonClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   public PagerComponent pagerComponent;

   /**
    * If a redirect is set and PatchProxy returns a ConstructorCode, afterSuper runs and the
    * constructor returns before pagerComponent is assigned, so the field stays null.
    */
   public PagerButtonClickListener(PagerComponent pagerComponent) {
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

   private final void onClickStubPrivate(View it) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      PagerComponent.onButtonClick(this.pagerComponent, it);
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
         // No flag is checked here: every click that PatchProxy does not claim goes to
         // DexAOPEntry, and within this class only __onClick_stub calls onClickStubPrivate.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PagerButtonClickListener.class, this, it);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site and erased at runtime, so the cast
      // checks nothing and the original throwable, checked or not, leaves onClick unchanged; the
      // declared return value is never produced and only lets callers write throw.
      throw (T) thrown;
   }
}
