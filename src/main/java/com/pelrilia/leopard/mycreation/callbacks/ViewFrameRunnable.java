/*
 * Runs FlashAppMyCreationActivity.runWithViewAndFrame with a view and a FrameLayout captured at
 * construction; no activity is held. run checks the static redirectTarget first. It then uses the
 * DexAOPEntry path when bit 2 of DexAOPCenter.sFlag is set, and otherwise the private body.
 * __run_stub enters that body through the stub interface.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class ViewFrameRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   public View view;
   public FrameLayout frame;

   public ViewFrameRunnable(View view, FrameLayout frame) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         // Both references go to the constructor redirect in parameter order; if it returns a
         // ConstructorCode, view and frame stay null.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, frame});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.view = view;
      this.frame = frame;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // view is passed before frame, matching the constructor order.
      FlashAppMyCreationActivity.runWithViewAndFrame(this.view, this.frame);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      __run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = redirectTarget;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // sFlag 7 gives 7 & 2 = 2, so DexAOPEntry takes the call; sFlag 5 gives 0, so the private
         // body runs directly.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ViewFrameRunnable.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable undeclared$) {
         // rethrow$ lets any throwable leave run unchanged, checked exceptions included.
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
