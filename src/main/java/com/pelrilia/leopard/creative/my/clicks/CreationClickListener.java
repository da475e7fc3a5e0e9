/*
 * Binds one CreationHolder and one CreationItem to a view click and forwards the click, with the
 * clicked view, to the static CreationHolder.onItemClick. Every member first reads the shared
 * static changeQuickRedirect. When it is set and PatchProxy reports the call as supported, the
 * member returns at once and skips its normal body. A click enters at onClick, which hands this
 * listener and its class to the DexAOPEntry click proxy. __onClick_stub and __onClick_stub_private
 * each repeat the redirect check before the holder call.
 */
package com.pelrilia.leopard.creative.my.clicks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.holder.CreationHolder;
import com.pelrilia.leopard.creative.my.item.CreationItem;

public final class CreationClickListener implements View$OnClickListener_onClick_androidviewView_stub, View.OnClickListener {
   /**
    * Shared by all instances; while it is null, no member consults PatchProxy and every normal
    * body runs.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   public CreationHolder holder;
   public CreationItem item;

   public CreationClickListener(CreationHolder holder, CreationItem item) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, item});
         if (code != null) {
            // When the proxy yields a ConstructorCode, only afterSuper runs here, so holder and
            // item are never assigned and stay null.
            code.afterSuper(this);
            return;
         }
      }

      this.holder = holder;
      this.item = item;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }

      CreationHolder.onItemClick(holder, item, view);
   }

   @Override
   public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
         return;
      }

      __onClick_stub_private(view);
   }

   @Override
   public final void onClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
         }

         // Nothing in onClick calls __onClick_stub directly; the click leaves through this proxy,
         // carrying this listener and its class.
         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreationClickListener.class, this, view);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred at the call site, so the unchecked cast compiles and the original throwable
      // is thrown unwrapped. The RuntimeException return type only exists so callers can write
      // throw rethrow(...) and end the branch.
      throw (T) thrown;
   }
}
