/*
 * Handles the end of a library download. On success it either activates the library with a delayed
 * release, or unzips it at once and then activates it. The choice depends on the library type and
 * the rewrite flag: BIZ libraries, or any library with rewriteNow set, take the immediate unzip
 * path, while the others mark the config for delayed release and pass the zip to scheduleRelease.
 * Errors on the success path are caught and logged, so finishLoad for the config's cloud id is
 * reached whichever path is taken.
 */
package com.alipay.mobileaix.engine.pkgmng;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.model.PythonLibConfig;
import com.alipay.mobileaix.engine.preload.TaskPreprocessor;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class PythonPackageManager$3 implements PackageDownload.FileDownloadCallback {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final String logPrefix;
   public final PythonPackageManager.LibType libType;
   public final boolean rewriteNow;
   public final PythonLibConfig config;
   public final String zipPath;
   public final Context context;
   public final String targetDir;
   public final PythonPackageManager this$0;

   public PythonPackageManager$3(PythonPackageManager manager, String logPrefix, PythonPackageManager.LibType libType, boolean rewriteNow, PythonLibConfig config, String zipPath, Context context, String targetDir) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, logPrefix, libType, Boolean.valueOf(rewriteNow), config, zipPath, context, targetDir});
         if (code != null) {
            this.logPrefix = (String) code.getFieldValue(0);
            this.libType = (PythonPackageManager.LibType) code.getFieldValue(1);
            this.rewriteNow = (Boolean) code.getFieldValue(2);
            this.config = (PythonLibConfig) code.getFieldValue(3);
            this.zipPath = (String) code.getFieldValue(4);
            this.context = (Context) code.getFieldValue(5);
            this.targetDir = (String) code.getFieldValue(6);
            this.this$0 = (PythonPackageManager) code.getFieldValue(7);
            code.afterSuper(this);
            return;
         }
      }

      this.this$0 = manager;
      this.logPrefix = logPrefix;
      this.libType = libType;
      this.rewriteNow = rewriteNow;
      this.config = config;
      this.zipPath = zipPath;
      this.context = context;
      this.targetDir = targetDir;
   }

   @Override
   public void onFileDownload(boolean success) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // A hook that reports the call as handled skips everything below, including finishLoad.
      if (redirect != null && PatchProxy.proxy(Boolean.valueOf(success), this, redirect, "1", boolean.class, void.class).isSupported) {
         return;
      }

      LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyPkg", this.logPrefix + "download status:" + success);
      boolean result;
      if (success) {
         // Starts false, so a throw inside the try before any assignment still logs finish:false.
         result = false;
         try {
            String tag = PythonPackageManager.TAG;
            // Example: a THIRD library with rewriteNow false takes the delayed branch, while a BIZ
            // library, or any type with rewriteNow true, is unzipped now.
            if (this.libType != PythonPackageManager.LibType.BIZ && !this.rewriteNow) {
               PythonLibConfig config = this.config;
               // The flag is set on the shared config object before activation so that activateLib
               // sees it.
               config.isReleaseDelay = true;
               result = this.this$0.activateLib(this.libType, config);
               // The zip path, library name and expected size go to the manager's scheduled
               // release, which is requested after activation whatever activateLib returned.
               PythonPackageManager.scheduleRelease(this.this$0, this.libType, this.zipPath, this.config.libName, this.config.checkSize);
               LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyPkg", this.logPrefix + "release delay:" + result);
            } else {
               // Unzips the downloaded zip into targetDir. Activation, zip cleanup and script
               // preload run only if this returns true; a failed unzip leaves the zip untouched
               // here.
               result = this.this$0.envLib.unzipEnvLib(this.context, this.zipPath, this.targetDir);
               if (result) {
                  result = this.this$0.activateLib(this.libType, this.config);
                  // The zip is cleaned after activation, regardless of what activation returned.
                  PythonPackageManager.zipCleaner.clean(this.zipPath);
                  TaskPreprocessor.getInstance().preloadScript("ps_need", this.config.libName);
               }

               LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyPkg", this.logPrefix + "rewrite now:" + result);
            }
         } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("MobileAiX-Engine-PyPkg", e);
         }
      } else {
         result = false;
      }

      String tag = PythonPackageManager.TAG;
      // The second argument is false on both success and failure.
      this.this$0.finishLoad(this.config.cloudId, false);
      LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyPkg", this.logPrefix + "finish:" + result);
   }
}
