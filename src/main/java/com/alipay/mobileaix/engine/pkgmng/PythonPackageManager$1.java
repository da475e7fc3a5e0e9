/*
 * Runs a background task that extracts the BIZ-type large model library, handing extractLib both a
 * primary and a fallback config. Afterwards it clears the manager's shared loading flag and
 * reports the outcome. The constructor captures the owning manager and both configs. run() first
 * offers the call to a redirect hook, then to a background proxy, and only then reaches the
 * private body. An extraction exception becomes a failed result that is marked for reporting, so
 * the flag is still cleared and a report is still sent.
 */
package com.alipay.mobileaix.engine.pkgmng;

import android.app.Application;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.model.PythonLibConfig;
import com.alipay.mobileaix.largemodel.LargeModelReporter;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class PythonPackageManager$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final PythonLibConfig config;
   public final PythonLibConfig fallbackConfig;
   /**
    * The enclosing manager, used both to run the extraction and to build its ExtractResult
    * instances.
    */
   public final PythonPackageManager this$0;

   public PythonPackageManager$1(PythonPackageManager manager, PythonLibConfig config, PythonLibConfig fallbackConfig) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // When a redirect hook is installed and returns constructor code, each field is read from
         // that code by index and the normal assignments below are skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, config, fallbackConfig});
         if (code != null) {
            this.config = (PythonLibConfig) code.getFieldValue(0);
            this.fallbackConfig = (PythonLibConfig) code.getFieldValue(1);
            this.this$0 = (PythonPackageManager) code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }

      this.this$0 = manager;
      this.config = config;
      this.fallbackConfig = fallbackConfig;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyPkg-LLM", "prepareLargeModelLib >> largemodel config not ready, check async");
      Application applicationContext = LauncherApplicationAgent.getInstance().getApplicationContext();

      PythonPackageManager.ExtractResult result;
      try {
         // extractLib is static and takes the manager explicitly; which of the two configs ends up
         // being used is decided inside extractLib.
         result = PythonPackageManager.extractLib(this.this$0, applicationContext, PythonPackageManager.LibType.BIZ, this.config, this.fallbackConfig);
      } catch (Exception e) {
         LoggerFactory.getTraceLogger().error("MobileAiX-Engine-PyPkg-LLM", "extractZipForLargeModel exception", e);
         // Built with success false, report true and reason "exception", so the failure still
         // reaches the reporter below.
         result = this.this$0.new ExtractResult(false, true, "exception");
      }

      // Cleared on every path that gets this far, success or failure, including the caught
      // exception.
      PythonPackageManager.loading.set(false);
      // Only results flagged for reporting are sent. A success sends an empty error code and a
      // failure sends a fixed one, with the result's reason in both cases.
      if (result.report) {
         boolean success = result.success;
         LargeModelReporter.reportDownload(this.config.libName, this.config.cloudId, success, "llm_unzip_verify", success ? "" : "910020", result.reason);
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
         // When bit 0 of the flag is set, the run is handed to the background proxy, but only for
         // this exact class; a subclass runs the body directly.
         if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == PythonPackageManager$1.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(PythonPackageManager$1.class, this);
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
