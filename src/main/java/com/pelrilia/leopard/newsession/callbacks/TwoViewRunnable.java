/*
 * Holds two views and, when run, passes both in order to
 * NewSessionCreativeModeComponent.hideOverlayView. run first lets PatchProxy answer through the
 * shared changeQuickRedirect. It then tests bit 2 of DexAOPCenter.sFlag: a set bit sends the run
 * to the DexAOPEntry run proxy, and a clear bit calls __run_stub_private directly. __run_stub and
 * __run_stub_private each check the redirect again before the static call.
 */
package com.pelrilia.leopard.newsession.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent;

public final class TwoViewRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The views are forwarded in constructor order, firstView then secondView, so swapping the
    * arguments changes which view hideOverlayView receives first.
    */
   public View firstView;
   public View secondView;

   public TwoViewRunnable(View firstView, View secondView) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{firstView, secondView});
         if (code != null) {
            code.afterSuper(this);
            // Returning here leaves both view fields null for a later run.
            return;
         }
      }

      this.firstView = firstView;
      this.secondView = secondView;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      NewSessionCreativeModeComponent.hideOverlayView(firstView, secondView);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }

      __run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }

         // Only bit value 2 is tested. For example, sFlag 6 gives 6 & 2 = 2 and takes the proxy
         // path, while sFlag 4 gives 0 and takes the direct call.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(TwoViewRunnable.class, this);
            return;
         }

         // Calls the private body directly, bypassing __run_stub and its redirect key.
         __run_stub_private();
      } catch (Throwable thrown) {
         // Because of the unchecked generic cast in rethrow, any throwable leaves run as the same
         // object.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
