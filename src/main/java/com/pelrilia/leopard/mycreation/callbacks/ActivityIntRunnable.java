/*
 * Runs FlashAppMyCreationActivity.dispatchScheduleEditEntryGuide with an activity and an int index
 * fixed at construction. run first lets the static redirectTarget take the call. Then it either
 * hands the runnable to DexAOPEntry, when bit 2 of DexAOPCenter.sFlag is set, or runs the private
 * body directly. __run_stub is the stub-interface entry into the same body.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class ActivityIntRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   public FlashAppMyCreationActivity activity;
   public int index;

   public ActivityIntRunnable(FlashAppMyCreationActivity activity, int index) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         // The index is boxed because the constructor redirect receives its arguments as an Object
         // array, in parameter order.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Integer.valueOf(index)});
         if (code != null) {
            // When the redirect supplies construction, neither field is assigned, so activity
            // stays null and index stays 0.
            code.afterSuper(this);
            return;
         }
      }
      this.activity = activity;
      this.index = index;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      FlashAppMyCreationActivity.dispatchScheduleEditEntryGuide(this.activity, this.index);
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
         // Bit test on the shared flag: sFlag 3 gives 3 & 2 = 2 and takes the DexAOP path, while
         // sFlag 1 gives 0 and falls through to the direct call.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ActivityIntRunnable.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable undeclared$) {
         // Any throwable, checked ones included, leaves run unchanged through rethrow$.
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
