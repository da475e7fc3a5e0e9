/*
 * Forwards global layout callbacks to MultiImagePreviewComponent.onLayoutReady for the captured
 * component. onGlobalLayout checks the hot-patch redirect, then hands the class and this listener
 * to DexAOPEntry instead of calling the handler directly. __onGlobalLayout_stub and the private
 * method each repeat the redirect check before onLayoutReady. Throwables are rethrown unchanged
 * through sneakyThrow.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.MultiImagePreviewComponent;

/**
 * Global layout listener that forwards to the multi-image preview component
 */
public final class MultiImagePreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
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
   public MultiImagePreviewLayoutListener(MultiImagePreviewComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A non-null ConstructorCode skips the assignment, leaving component null unless that
         // code sets it.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
   }

   /**
    * Layout callback dispatcher
    */
   private final void __onGlobalLayout_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // Only the component is passed; the callback carries no layout data of its own.
      MultiImagePreviewComponent.onLayoutReady(component);
   }

   /**
    * Layout callback stub dispatcher
    */
   @Override
   public final void __onGlobalLayout_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      // Reached only when this method's own redirect check declines the call.
      __onGlobalLayout_stub_private();
   }

   /**
    * Layout callback public dispatcher
    */
   @Override
   public final void onGlobalLayout() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         // A supported redirect here skips the DexAOPEntry hand-off for this layout pass.
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(MultiImagePreviewLayoutListener.class, this);
      } catch (Throwable throwable) {
         // Lets checked exceptions escape onGlobalLayout, which declares none, without wrapping.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Rethrows any throwable without declaring it
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Unchecked cast through T; the method always throws and never returns.
      throw (T) thrown;
   }
}
