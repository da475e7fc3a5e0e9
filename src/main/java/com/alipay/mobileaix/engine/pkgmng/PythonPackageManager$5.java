/*
 * A background task that verifies signatures of cached third-party Python libraries whose config
 * asks for both signing and async checking. It walks the manager's cached lib configs in order and
 * checks each matching library directory for .py, .pyc and .pkg files at the config's sign
 * version. On the first failure it records the elapsed cost, sets the engine error message and
 * stops. When all pass, the same cost is recorded under pycCheckAsync in both the given tracker
 * and the global EngineInitTracker. The finish log is written on every exit from the try block.
 */
package com.alipay.mobileaix.engine.pkgmng;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.common.CostTracker;
import com.alipay.mobileaix.cost.EngineInitTracker;
import com.alipay.mobileaix.engine.execution.python.PythonEngine;
import com.alipay.mobileaix.engine.model.PythonLibConfig;
import com.alipay.mobileaix.engine.utils.PackageSignUtils;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class PythonPackageManager$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final Context context;
   /**
    * A per-run tracker supplied by the caller; each cost is added to it as well as to the global
    * tracker.
    */
   public final CostTracker costTracker;
   public final PythonPackageManager this$0;

   public PythonPackageManager$5(PythonPackageManager manager, Context context, CostTracker costTracker) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, context, costTracker});
         if (code != null) {
            this.context = (Context) code.getFieldValue(0);
            this.costTracker = (CostTracker) code.getFieldValue(1);
            this.this$0 = (PythonPackageManager) code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }

      this.this$0 = manager;
      this.context = context;
      this.costTracker = costTracker;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      try {
         // Wall-clock start time. The elapsed time is computed separately for each tracker, so the
         // two recorded values can differ slightly.
         long startTime = System.currentTimeMillis();
         List<PythonLibConfig> libCaches = this.this$0.pythonConfigCache.getLibCaches();
         // A null list skips the loop, and the cost of an empty check is still recorded below.
         if (libCaches != null) {
            for (int i = 0; i < libCaches.size(); ++i) {
               PythonLibConfig config = libCaches.get(i);
               // Both fields must equal the string "1", and any other value, including null, skips
               // the library. Example: lib A with sign "1" and signAsync "1" is checked, while lib
               // B with signAsync "0" is not.
               if ("1".equals(config.sign) && "1".equals(config.signAsync)) {
                  LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyPkg", "checksign async thirdlib " + config.libName);
                  // The directory comes from the singleton manager's environment rather than from
                  // this$0. Only files with the listed extensions are checked, against the
                  // config's signVersion.
                  if (!PackageSignUtils.checkDir(PythonPackageManager.getInstance().getPythonLibEvn().getThirdLibSubDir(this.context, config.libName), new String[]{".py", ".pyc", ".pkg"}, config.signVersion)) {
                     // A failed check records the cost so far and sets the engine error message,
                     // then stops checking the remaining libs.
                     this.costTracker.addCost("pycCheckAsync", System.currentTimeMillis() - startTime);
                     EngineInitTracker.getInstance().addCost("pycCheckAsync", System.currentTimeMillis() - startTime);
                     LoggerFactory.getTraceLogger().error("MobileAiX-Engine-PyPkg", "checksign async thirdlib fail:" + config.libName);
                     PythonEngine.setEngineErrorMsg("engine check sign async error " + config.libName);
                     // Returning inside the try still runs the finally log, but it skips the
                     // success cost lines below.
                     return;
                  }
               }
            }
         }

         // Reached only when no check failed, including when no library qualified.
         this.costTracker.addCost("pycCheckAsync", System.currentTimeMillis() - startTime);
         EngineInitTracker.getInstance().addCost("pycCheckAsync", System.currentTimeMillis() - startTime);
      } finally {
         LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyPkg", "checkSignForLib async finish");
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
         if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == PythonPackageManager$5.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(PythonPackageManager$5.class, this);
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
