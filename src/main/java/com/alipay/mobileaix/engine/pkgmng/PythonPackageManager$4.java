/*
 * A delayed task that first runs the base DelayReportRunnable's own run, then deletes the zip file
 * at the stored path and logs it. The name and delay go to the superclass. The chained private
 * constructors let the redirect hook run before super. When the hook returns constructor code, the
 * name and delay are taken from the argument array and the path from the code's field values.
 * run() follows the same hook, then background-proxy order as the sibling runnables.
 */
package com.alipay.mobileaix.engine.pkgmng;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.thread.DelayReportRunnable;

import java.io.File;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class PythonPackageManager$4 extends DelayReportRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final String zipPath;

   public PythonPackageManager$4(PythonPackageManager manager, String name, long delay, String zipPath) {
      // Packs all four arguments once; indices 1 and 2 hold the name and the boxed delay that a
      // hooked construction passes to super.
      this(name, delay, zipPath, new Object[]{manager, name, delay, zipPath});
   }

   // The patch hook has to run before the super constructor, so it is evaluated in the delegating call.
   private PythonPackageManager$4(String name, long delay, String zipPath, Object[] args) {
      this(name, delay, zipPath, args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
   }

   // A patched constructor passes the name and delay of args on to super.
   private PythonPackageManager$4(String name, long delay, String zipPath, Object[] args, ConstructorCode code) {
      // The long delay was autoboxed into args, so it is unboxed here; with no hook, both values
      // pass through unchanged.
      super(code != null ? (String) args[1] : name, code != null ? ((Long) args[2]).longValue() : delay);
      if (code != null) {
         this.zipPath = (String) code.getFieldValue(0);
         code.afterSuper(this);
         return;
      }

      this.zipPath = zipPath;
   }

   private void __run_stub_private() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
         }

         // The base run comes first, and the file is deleted only after it returns without
         // throwing.
         super.run();
         // Deletion goes through the DexAOP proxy; its result is not checked, and the log line
         // follows either way.
         DexAOPEntry.java_io_File_delete_proxy_all(new File(this.zipPath));
         LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyPkg", "zip lib deleted after unzip");
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   @Override
   public void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      __run_stub_private();
   }

   @Override
   public void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == PythonPackageManager$4.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(PythonPackageManager$4.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   // Rethrows any throwable unchanged, checked or not.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
