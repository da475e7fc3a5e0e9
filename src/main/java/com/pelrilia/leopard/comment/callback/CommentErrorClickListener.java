/*
 * Click listener that forwards a tap to CommentListErrorComponent.onRetryClicked, together with
 * the error component captured at construction. onClick offers the click to the hot-patch redirect
 * first. It then always hands the listener and view to DexAOPEntry's click proxy rather than
 * calling the body itself. __onClick_stub is the public entry leading to the private body, and
 * that body is the only place the retry call is made.
 */
package com.pelrilia.leopard.comment.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListErrorComponent;

public final class CommentErrorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   // Hot-patch redirect; when set, supported calls are handled by the patch instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public CommentListErrorComponent errorComponent;

   /**
    * A patch-supplied ConstructorCode ends construction early and leaves errorComponent null.
    */
   public CommentErrorClickListener(CommentListErrorComponent errorComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{errorComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.errorComponent = errorComponent;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      CommentListErrorComponent.onRetryClicked(this.errorComponent, view);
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
         // No DexAOPCenter flag is checked here, so every click the patch does not take goes
         // through this proxy.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CommentErrorClickListener.class, this, view);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Casting to the erased type T throws the original Throwable unchanged, checked or not, so
    * onClick needs no throws clause. The RuntimeException return type only lets callers write
    * throw rethrow$(...).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
