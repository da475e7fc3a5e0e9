/*
 * Keeps the screenshot content observer registered only while the app is in the foreground. On a
 * move to the background it unregisters the manager's observer from the application
 * ContentResolver. On a move to the foreground it registers the observer again for external image
 * media. Both callbacks reach the manager's observer and its shared hasRegister flag through the
 * access$ accessors, and change the flag with compareAndSet, so repeated events of the same kind
 * don't register or unregister twice. Neither callback does anything while the manager holds no
 * observer.
 */
package com.alipay.mobile.beehive.compositeui.screenshot;

import android.provider.MediaStore;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.util.Logger;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
   BundleName = "android-phone-wallet-beehive",
   ExportJarName = "unknown",
   Level = "base-component",
   Product = ":android-phone-wallet-beehive"
)
public final class ScreenShotManager$1 implements FgBgMonitor.FgBgListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final ScreenShotManager screenShotManager;

   public ScreenShotManager$1(ScreenShotManager manager) {
      // When changeQuickRedirect is set and the proxy returns a ConstructorCode, the field is
      // taken from that code's first value and afterSuper runs in place of the plain assignment;
      // the field is final, so each path assigns it exactly once.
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

   @Override
   public final void onMoveToBackground(FgBgMonitor.ProcessInfo info) {
      // If a redirect is installed and reports isSupported, the body is skipped entirely.
      if (changeQuickRedirect == null || !PatchProxy.proxy(info, this, changeQuickRedirect, "1", FgBgMonitor.ProcessInfo.class, void.class).isSupported) {
         if (ScreenShotManager.access$000(this.screenShotManager) != null) {
            Logger.i("beehive_compositeui:ScreenShotManager", "onMoveToBackground: unregister content observer");
            // Only the caller that flips the shared flag from true to false unregisters, and
            // unRegisterScreenShotInner uses the same flag, so only one of them removes a given
            // registration.
            if (ScreenShotManager.access$100(this.screenShotManager).compareAndSet(true, false)) {
               try {
                  LauncherApplicationAgent.getInstance().getContentResolver().unregisterContentObserver(ScreenShotManager.access$000(this.screenShotManager));
               } catch (Exception e) {
                  // The flag is already false here, so after a failed unregister the next
                  // foreground event will try to register again.
                  LoggerFactory.getTraceLogger().error("beehive_compositeui:ScreenShotManager", "onMoveToBackground unregister exception", e);
               }
            }
         }

      }
   }

   @Override
   public final void onMoveToForeground(FgBgMonitor.ProcessInfo info) {
      try {
         if (changeQuickRedirect == null || !PatchProxy.proxy(info, this, changeQuickRedirect, "2", FgBgMonitor.ProcessInfo.class, void.class).isSupported) {
            if (ScreenShotManager.access$000(this.screenShotManager) != null) {
               Logger.i("beehive_compositeui:ScreenShotManager", "onMoveToForeground: register content observer");
               // Mirror of the background check: only the caller that flips false to true
               // registers.
               if (ScreenShotManager.access$100(this.screenShotManager).compareAndSet(false, true)) {
                  try {
                     // notifyForDescendants is true, so changes to any URI under the external
                     // images URI also reach the observer.
                     DexAOPEntry.android_content_ContentResolver_registerContentObserver_proxy(LauncherApplicationAgent.getInstance().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, ScreenShotManager.access$000(this.screenShotManager));
                  } catch (Exception e) {
                     LoggerFactory.getTraceLogger().error("beehive_compositeui:ScreenShotManager", "onMoveToForeground register exception", e);
                  }
               }
            }

         }
      } catch (Throwable throwable) {
         // Whatever was thrown, checked or not, leaves the callback unchanged through
         // throwUnchecked.
         throw throwUnchecked(throwable);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      // The cast is to an erased type parameter, so nothing is checked at run time; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
