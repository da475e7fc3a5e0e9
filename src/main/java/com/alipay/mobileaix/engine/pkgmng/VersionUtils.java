/*
 * Resolves the root directory version string for the Python package. It reads the config key once
 * and caches the result in a static field for later calls. An empty or missing config value falls
 * back to "v2", which is cached too, so later calls skip the config read.
 */
package com.alipay.mobileaix.engine.pkgmng;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class VersionUtils {
   public static final String DEFAULT_ROOTDIR_VERSION = "v2";
   public static final String TAG = "MobileAiX-Engine-PyVU";
   /**
    * Null or empty until the first uncached getVersion call stores a non-empty value.
    */
   public static String cachedVersion;
   public static ChangeQuickRedirect changeQuickRedirect;

   public VersionUtils() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   public static String getVersion() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", String.class);
         if (result.isSupported) {
            return (String) result.result;
         }
      }

      String version;
      // Example: a first call with the config unset stores "v2", and later calls return "v2"
      // without reading the config, even if the config is set afterwards.
      if (!TextUtils.isEmpty(cachedVersion)) {
         version = cachedVersion;
      } else {
         String config = Util.getConfig("mobileaix_engine_python_package_version");
         if (TextUtils.isEmpty(config)) {
            // The same value as DEFAULT_ROOTDIR_VERSION.
            config = "v2";
         }

         cachedVersion = config;
         LoggerFactory.getTraceLogger().info("MobileAiX-Engine-PyVU", "VersionUtils::getVersion >> rootDirVersion=" + config);
         version = config;
      }

      return version;
   }
}
