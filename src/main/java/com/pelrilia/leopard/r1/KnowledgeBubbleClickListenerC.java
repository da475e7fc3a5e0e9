/*
 * Sends a click on a view to KnowledgeBubbleHostLayout.handlePhotoClick, paired with the host
 * layout passed to the constructor. onClick delegates to DexAOPEntry, supplying this listener, its
 * class and the view. The photo handler is reached only along __onClick_stub, then
 * __onClick_stub_private. Each of the three methods lets changeQuickRedirect claim the call first
 * and returns early if it is supported.
 */
package com.pelrilia.leopard.r1;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.host.KnowledgeBubbleHostLayout;

public final class KnowledgeBubbleClickListenerC implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
   // Non-null when a patch takes over this class's methods.
   public static ChangeQuickRedirect changeQuickRedirect;
   public KnowledgeBubbleHostLayout hostLayout;

   public KnowledgeBubbleClickListenerC(KnowledgeBubbleHostLayout hostLayout) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{hostLayout});
         // Patch-owned construction ends here, and hostLayout is not assigned by this constructor.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.hostLayout = hostLayout;
   }

   @Override
   public final void onClick(View v) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         // A supported patch result returns at once, without reaching DexAOPEntry.
         if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(KnowledgeBubbleClickListenerC.class, this, v);
      } catch (Throwable thrown) {
         // Throwables leave onClick unchanged, and checked ones are not wrapped even though
         // onClick declares none.
         throw rethrowUnchecked(thrown);
      }
   }

   private final void __onClick_stub_private(View v) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }
      // The stored layout is passed as the first argument, since the handler is static rather than
      // called on an instance.
      KnowledgeBubbleHostLayout.handlePhotoClick(this.hostLayout, v);
   }

   @Override
   public final void __onClick_stub(View v) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }
      this.__onClick_stub_private(v);
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
