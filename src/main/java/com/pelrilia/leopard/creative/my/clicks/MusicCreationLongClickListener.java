/*
 * Binds one MusicCreationHolder and one CreationItem to a long press and yields
 * MusicCreationHolder.onItemLongClick's boolean for the pressed view. The shared static
 * changeQuickRedirect is read by each member. When it is set and PatchProxy marks the call as
 * supported, the member returns the patch result in place of its body. onLongClick passes this
 * listener and its class to the DexAOPEntry long-click proxy and returns that proxy's answer.
 * __onLongClick_stub and __onLongClick_stub_private each add a redirect check ahead of the holder
 * call.
 */
package com.pelrilia.leopard.creative.my.clicks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.holder.MusicCreationHolder;
import com.pelrilia.leopard.creative.my.item.CreationItem;

public final class MusicCreationLongClickListener implements View$OnLongClickListener_onLongClick_androidviewView_stub, View.OnLongClickListener {
   /**
    * While this stays null, every member runs its normal body without any PatchProxy lookup.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   public MusicCreationHolder holder;
   public CreationItem item;

   public MusicCreationLongClickListener(MusicCreationHolder holder, CreationItem item) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, item});
         if (code != null) {
            // Returning here skips both field assignments, so holder and item keep their null
            // defaults.
            code.afterSuper(this);
            return;
         }
      }

      this.holder = holder;
      this.item = item;
   }

   private final boolean __onLongClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
         if (result.isSupported) {
            // result.result must be a non-null Boolean, because unboxing it to boolean would
            // otherwise throw NullPointerException.
            return (Boolean) result.result;
         }
      }

      return MusicCreationHolder.onItemLongClick(holder, item, view);
   }

   @Override
   public final boolean __onLongClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "1", View.class, boolean.class);
         if (result.isSupported) {
            // The patch answer at this layer is returned directly, so the private helper and its
            // own check never run.
            return (Boolean) result.result;
         }
      }

      return __onLongClick_stub_private(view);
   }

   @Override
   public final boolean onLongClick(View view) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "3", View.class, boolean.class);
            if (result.isSupported) {
               return (Boolean) result.result;
            }
         }

         // A true return tells Android the long press was consumed, so whatever this proxy returns
         // decides how the framework treats the press.
         return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(MusicCreationLongClickListener.class, this, view);
      } catch (Throwable thrown) {
         // Checked exceptions from the proxy pass out of onLongClick unchanged through the generic
         // cast in rethrow.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
