/*
 * Captures three boolean flags at construction and, on a click, forwards them in order with the
 * clicked view to MediaEmptyHolder.Companion.onEmptyClick. The shared static changeQuickRedirect
 * gates each member. When it is set and PatchProxy reports the call as supported, that member
 * returns early. onClick routes the click to the DexAOPEntry click proxy with this listener and
 * its class. __onClick_stub leads to __onClick_stub_private, and each checks the redirect again
 * before the companion call.
 */
package com.pelrilia.leopard.creative.my.clicks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.holder.MediaEmptyHolder;

public final class MediaEmptyClickListener implements View$OnClickListener_onClick_androidviewView_stub, View.OnClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The three flags are stored unchanged and reach onEmptyClick in declaration order: first,
    * second, third.
    */
   public boolean firstFlag;
   public boolean secondFlag;
   public boolean thirdFlag;

   public MediaEmptyClickListener(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag), Boolean.valueOf(thirdFlag)});
         if (code != null) {
            code.afterSuper(this);
            // Returning here leaves all three flags at false, the default value for a boolean
            // field.
            return;
         }
      }

      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.thirdFlag = thirdFlag;
   }

   private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
         return;
      }

      // The companion call is static, so the listener holds no reference to a holder instance,
      // only the captured flags.
      MediaEmptyHolder.Companion.onEmptyClick(firstFlag, secondFlag, thirdFlag, view);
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

         DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MediaEmptyClickListener.class, this, view);
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves onClick as the same object through the generic
         // cast in rethrow.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
