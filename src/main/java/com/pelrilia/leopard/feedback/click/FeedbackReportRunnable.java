/*
 * Runs the static FeedbackReportActivity$feedbackReport$2.showSuccessToast when executed as a
 * Runnable. run first offers the call to the static redirect. It then either hands this instance
 * to DexAOPEntry's runnable proxy, when bit 2 of DexAOPCenter.sFlag is set, or calls
 * __run_stub_private directly. __run_stub, the stub interface's entry, leads to the same private
 * method, and the class has no instance fields.
 */
package com.pelrilia.leopard.feedback.click;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.feedback.FeedbackReportActivity$feedbackReport$2;

public final class FeedbackReportRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   // Hot-patch redirect; when set, calls may be taken over by a patch.
   public static ChangeQuickRedirect changeQuickRedirect;

   public FeedbackReportRunnable() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         // A non-null ConstructorCode gets afterSuper on this; with no fields, the normal path has
         // nothing to assign.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      FeedbackReportActivity$feedbackReport$2.showSuccessToast();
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
         // Route through the AOP entry only when runnable interception is enabled.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FeedbackReportRunnable.class, this);
            // Returning here keeps the direct call below from also running.
            return;
         }
         // Reached when bit 2 is clear. With sFlag 1, 1 & 2 is 0 and the toast call runs here;
         // with sFlag 3, 3 & 2 is 2 and the proxy path above is taken.
         __run_stub_private();
      } catch (Throwable throwable) {
         // A failure from either path reaches run's caller as the original throwable, since
         // rethrow throws it unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping or declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
