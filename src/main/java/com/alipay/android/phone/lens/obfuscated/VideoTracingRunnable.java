/*
 * Applies a video tracing setting to a view model when run. Unless the model is already destroyed,
 * it may reset the subject tracking manager, then sets the transport manager's tid and mute flag
 * from the captured values. All five inputs are stored as fields at construction and are only read
 * by the body. run() consults the patch redirect, then either hands itself to a DexAOPEntry proxy
 * when the 2 bit of DexAOPCenter.sFlag is set, or runs the body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalSubjectTrackingManager;

public final class VideoTracingRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   // Patch redirect; when set, calls are routed through PatchProxy.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The fields are public and not final, so they can be changed between construction and run().
    * The body reads whatever they hold at that moment.
    */
   public EmeraldEyesVideoViewModel viewModel;
   public boolean tracingEnabled;
   public boolean resetTracking;
   public String transportTag;
   public boolean transportEnabled;

   public VideoTracingRunnable(EmeraldEyesVideoViewModel viewModel, boolean tracingEnabled, boolean resetTracking, String transportTag, boolean transportEnabled) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{viewModel, Boolean.valueOf(tracingEnabled), Boolean.valueOf(resetTracking), transportTag, Boolean.valueOf(transportEnabled)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.viewModel = viewModel;
      this.tracingEnabled = tracingEnabled;
      this.resetTracking = resetTracking;
      this.transportTag = transportTag;
      this.transportEnabled = transportEnabled;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      String str;
      // A destroyed view model skips all work, including the transport update, and only logs a
      // warning.
      if (this.viewModel.destroyed) {
         str = "setVideoTracingEnabled, run, already destroyed";
         LogCatLog.w("EmeraldEyesVideoViewModel", str);
      } else {
         MultiModalSubjectTrackingManager subjectTrackingManager = this.viewModel.trackingManager;
         if (subjectTrackingManager != null) {
            // Either flag resets tracking, but only resetTracking without tracingEnabled also sets
            // trackingReset. With both flags true the first branch wins, and trackingReset keeps
            // its earlier value.
            if (this.tracingEnabled) {
               LogCatLog.d("EmeraldEyesVideoViewModel", "setVideoTracingEnabled, run, reset tracking");
               subjectTrackingManager.reset();
            } else if (this.resetTracking) {
               LogCatLog.d("EmeraldEyesVideoViewModel", "setVideoTracingEnabled, run, reset tracking");
               subjectTrackingManager.reset();
               this.viewModel.trackingReset = true;
            }
         }

         IMultiModalTransportManager transportManager = this.viewModel.transportManager;
         // The manager is read once for the null test and setTid, then read again from the view
         // model for setMute.
         if (transportManager != null) {
            transportManager.setTid(this.transportTag);
            this.viewModel.transportManager.setMute(this.transportEnabled);
         } else {
            // With no transport manager, the tid and mute values are dropped and only a warning is
            // logged.
            str = "setVideoTracingEnabled, run, mTransportManager is null";
            LogCatLog.w("EmeraldEyesVideoViewModel", str);
         }
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      this.__run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // For example, sFlag 2 sends this runnable to the proxy, while sFlag 0 runs the body
         // here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(VideoTracingRunnable.class, this);
            return;
         }
         this.__run_stub_private();
      } catch (Throwable undeclared$) {
         // rethrow$ passes any throwable out unchanged.
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
