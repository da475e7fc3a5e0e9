/*
 * Routes view clicks to ImagePreviewComponent.onCloseClicked for the captured component. After its
 * own redirect check, onClick does not call the handler directly; it passes the listener class,
 * itself and the view to DexAOPEntry. __onClick_stub and the private method each repeat the
 * redirect check before reaching onCloseClicked, so a patch can intercept at any of three levels.
 * Anything thrown along the way is rethrown unchanged through sneakyThrow.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.ImagePreviewComponent;

/**
 * Click listener that forwards clicks to the image preview component
 */
public final class ImagePreviewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   /**
    * Hot-patch redirect; when set, calls may be handled by the patch instead
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Preview component instance
    */
   public ImagePreviewComponent component;

   /**
    * Listener constructor
    */
   public ImagePreviewClickListener(ImagePreviewComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // On a non-null ConstructorCode the component field is not assigned here and stays null
         // unless that code sets it.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
   }

   /**
    * Click interaction handler
    */
   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      // The clicked view is passed through with the component; the listener keeps no other state.
      ImagePreviewComponent.onCloseClicked(component, view);
   }

   /**
    * Stub click dispatcher for interaction
    */
   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      // Reached only after this method's own redirect check declines the call.
      __onClick_stub_private(view);
   }

   /**
    * Public click dispatcher for interaction
    */
   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         // Returning early here skips the DexAOPEntry hand-off entirely for this click.
         if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ImagePreviewClickListener.class, this, view);
      } catch (Throwable throwable) {
         // Checked exceptions escape onClick, whose signature declares none, without being
         // wrapped.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Rethrows any throwable without declaring it
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the compiler accepts rethrowing any
      // Throwable. The method never returns normally; its RuntimeException return type only lets
      // callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
