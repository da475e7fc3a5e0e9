/*
 * Holds one view and, when run, passes it to NewSessionCreativeModeComponent.animateViewIn. run
 * first offers the call to PatchProxy through the shared changeQuickRedirect. It then tests bit 2
 * of DexAOPCenter.sFlag and either sends the run to the DexAOPEntry run proxy or calls
 * __run_stub_private directly. __run_stub and __run_stub_private each repeat the redirect check
 * before the static call.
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

public final class ViewPostRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Held by reference, so the view's state when run executes, not when the runnable was built, is
    * what gets animated.
    */
   public View view;

   public ViewPostRunnable(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
         if (code != null) {
            code.afterSuper(this);
            // On this path view stays null, and a later run would pass null to animateViewIn.
            return;
         }
      }

      this.view = view;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      NewSessionCreativeModeComponent.animateViewIn(view);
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

         // Bit value 2 alone selects the route. For example, sFlag 2 gives 2 and takes the proxy,
         // while sFlag 0 gives 0 and takes the direct call.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ViewPostRunnable.class, this);
            return;
         }

         // This skips __run_stub, so only the key-2 and key-3 redirect checks apply on the direct
         // path.
         __run_stub_private();
      } catch (Throwable thrown) {
         // Checked exceptions pass out of run unwrapped, through the generic cast in rethrow.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
