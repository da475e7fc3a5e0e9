/*
 * Routes clicks to MultiImagePreviewComponent.onViewClicked for the captured component, passing
 * the clicked view along. onClick checks the hot-patch redirect, then hands the class, this
 * listener and the view to DexAOPEntry rather than calling the handler itself. __onClick_stub and
 * the private method each check the redirect again before onViewClicked, so a patch may intercept
 * at three points. Throwables are rethrown unchanged through sneakyThrow.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.MultiImagePreviewComponent;

/**
 * Click listener that forwards clicks to the multi-image preview component
 */
public final class MultiImagePreviewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   /**
    * Hot-patch redirect; when set, calls may be handled by the patch instead
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Multi-image preview component instance
    */
   public MultiImagePreviewComponent component;

   /**
    * Listener constructor
    */
   public MultiImagePreviewClickListener(MultiImagePreviewComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A non-null ConstructorCode skips the assignment below, leaving component null unless
         // that code sets it.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
   }

   /**
    * Click interaction dispatcher
    */
   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      // Every click reaching this point goes to the same component; the listener does no filtering
      // by view.
      MultiImagePreviewComponent.onViewClicked(component, view);
   }

   /**
    * Click callback stub dispatcher
    */
   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      // Reached only when this method's redirect check declines the call.
      __onClick_stub_private(view);
   }

   /**
    * Click callback public dispatcher
    */
   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         // A supported redirect here means DexAOPEntry is not called for this click.
         if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MultiImagePreviewClickListener.class, this, view);
      } catch (Throwable throwable) {
         // Checked exceptions leave onClick unwrapped even though onClick declares none.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Rethrows any throwable without declaring it
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site; the method always throws, and its
      // return type exists only so callers can write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
