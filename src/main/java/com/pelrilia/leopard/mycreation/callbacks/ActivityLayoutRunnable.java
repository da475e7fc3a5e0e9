/*
 * Replays one call to FlashAppMyCreationActivity.showFlashEditGuide2 with seven values captured at
 * construction: a view, the activity, an index, a flag, an offsets array and two more views. run
 * consults the static redirectTarget first. It then picks the DexAOPEntry path or the direct
 * private body by bit 2 of DexAOPCenter.sFlag. __run_stub reaches the same body through the stub
 * interface.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class ActivityLayoutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   public View view;
   public FlashAppMyCreationActivity activity;
   public int index;
   public boolean enabled;
   /**
    * Stored by reference, not copied, so writes to the array between construction and run are seen
    * by showFlashEditGuide2.
    */
   public int[] offsets;
   public View anchorView;
   public View targetView;

   public ActivityLayoutRunnable(View view, FlashAppMyCreationActivity activity, int index, boolean enabled, int[] offsets, View anchorView, View targetView) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         // The int and boolean arguments are boxed into the Object array for the constructor
         // redirect, keeping parameter order.
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{view, activity, Integer.valueOf(index), Boolean.valueOf(enabled), offsets, anchorView, targetView});
         if (code != null) {
            // When the redirect supplies a ConstructorCode, none of the seven fields is assigned;
            // they keep null, 0 and false.
            code.afterSuper(this);
            return;
         }
      }
      this.view = view;
      this.activity = activity;
      this.index = index;
      this.enabled = enabled;
      this.offsets = offsets;
      this.anchorView = anchorView;
      this.targetView = targetView;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // Field order here must match the parameter order of showFlashEditGuide2; the two trailing
      // views are passed anchorView first.
      FlashAppMyCreationActivity.showFlashEditGuide2(this.view, this.activity, this.index, this.enabled, this.offsets, this.anchorView, this.targetView);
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
         // With sFlag 6, 6 & 2 = 2 selects the DexAOP path; with sFlag 4 the result is 0 and the
         // private body runs directly.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ActivityLayoutRunnable.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
