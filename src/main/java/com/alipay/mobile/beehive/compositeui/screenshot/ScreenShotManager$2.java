/*
 * Task that registerScreenShot hands to a non-main executor when async registration is configured.
 * Under the manager's mRegisterLock it runs registerScreenShotInternal through access$300 and, in
 * the main process only, registers a new ScreenShotDataUnit as the IPC service bean under
 * RemoteApi's class name. run either passes itself to DexAOPEntry or calls the private body
 * directly; __run_stub is another way into that same body.
 */
package com.alipay.mobile.beehive.compositeui.screenshot;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.liteprocess.ipc.IpcCallServer;

@MpaasClassInfo(
   BundleName = "android-phone-wallet-beehive",
   ExportJarName = "unknown",
   Level = "base-component",
   Product = ":android-phone-wallet-beehive"
)
public final class ScreenShotManager$2 implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   final ScreenShotManager screenShotManager;

   public ScreenShotManager$2(ScreenShotManager manager) {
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
         // Held across both steps; ScreenShotManager$3 takes the same lock around unregistering,
         // so a register task and an unregister task never run at the same time.
         synchronized(ScreenShotManager.access$200(this.screenShotManager)) {
            ScreenShotManager.access$300(this.screenShotManager);
            // Other processes run only the register step and publish no bean.
            if (LoggerFactory.getProcessInfo().isMainProcess()) {
               IpcCallServer.registerServiceBean(RemoteApi.class.getName(), new ScreenShotDataUnit());
            }

         }
      }
   }

   @Override
   public final void __run_stub() {
      if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
         this.__run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            // With the 2 bit of DexAOPCenter.sFlag set the call is routed through DexAOPEntry;
            // otherwise the private body runs right here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
               DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotManager$2.class, this);
            } else {
               this.__run_stub_private();
            }
         }
      } catch (Throwable throwable) {
         // Any Throwable, checked or not, is rethrown unchanged through throwUnchecked.
         throw throwUnchecked(throwable);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
