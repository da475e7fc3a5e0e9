/*
 * Task that unRegisterScreenShot hands to a non-main executor when async mode is configured. It
 * runs unRegisterScreenShotInner while holding the manager's mRegisterLock, the lock
 * ScreenShotManager$2 holds while registering, so the two tasks are serialized. run routes through
 * DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set and otherwise calls the private body
 * directly.
 */
package com.alipay.mobile.beehive.compositeui.screenshot;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
   BundleName = "android-phone-wallet-beehive",
   ExportJarName = "unknown",
   Level = "base-component",
   Product = ":android-phone-wallet-beehive"
)
public final class ScreenShotManager$3 implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   final ScreenShotManager screenShotManager;

   public ScreenShotManager$3(ScreenShotManager manager) {
      if (changeQuickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager});
         if (code != null) {
            this.screenShotManager = (ScreenShotManager)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }

      this.screenShotManager = manager;
   }

   private final void __run_stub_private() {
      if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
         // Waits here while a register task holds the lock, so unregistering can't interleave with
         // registering.
         synchronized(ScreenShotManager.access$200(this.screenShotManager)) {
            this.screenShotManager.unRegisterScreenShotInner();
         }
      }
   }

   @Override
   public final void __run_stub() {
      if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
         // Entry used besides run; it reaches the same body, still subject to the redirect check.
         this.__run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0) {
               DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotManager$3.class, this);
            } else {
               this.__run_stub_private();
            }
         }
      } catch (Throwable throwable) {
         // Any Throwable from the body, checked or not, is rethrown unchanged by throwUnchecked.
         throw throwUnchecked(throwable);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
