/*
 * Loads the media codec's native libraries once per process and records how long the attempt took.
 * loadLibraries loads four base libraries and reads the mf_use_dynamic_so config. It also checks
 * whether the dynamic-library bundle is installed. Only when both hold does it load Ant265 and
 * wz265 from app_plugins_lib; otherwise, or if that fails, it loads them by name through
 * loadLibrary. The volatile isLibraryLoaded flag is set by loadLibraries and read by
 * isIsLibraryLoaded. Each method first hands the call to PatchProxy when instantRunRedirect is
 * set, and returns early if the proxy handles it.
 */
package com.alipay.common.antmediacodec.utils;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

@MpaasClassInfo(
   BundleName = "common-antmediacodec-antmediacodec",
   ExportJarName = "unknown",
   Level = "product",
   Product = ":common-antmediacodec-antmediacodec"
)
public class SysLoadLibComponent {
   private static final String TAG = "SysLoadLibsUtilJ";
   public static final String BUNDLE_DYNAMIC_SO = "android-phone-wallet-beedynamicso";
   /**
    * Stays -1 until the first load attempt. After that it holds the elapsed milliseconds, set in
    * the finally block whether loading succeeded or threw.
    */
   public static long loadLibraryCost = -1L;
   private static volatile boolean isLibraryLoaded;
   public static ChangeQuickRedirect instantRunRedirect;

   public SysLoadLibComponent() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "1");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   public static boolean isIsLibraryLoaded() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", boolean.class);
         if (result.isSupported) {
            return (Boolean) result.result;
         }
      }
      return isLibraryLoaded;
   }

   public static void loadLibraries() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(null, redirect, "3", void.class).isSupported) {
         // A repeated call after a successful load only logs and returns, and leaves
         // loadLibraryCost unchanged.
         if (isLibraryLoaded) {
            LogProxy.d("SysLoadLibsUtilJ", "loadLibraries, already loaded!");
         } else {
            long startTime = System.currentTimeMillis();

            try {
               LogProxy.d("SysLoadLibsUtilJ", "loadLibraries enter");
               // If any of these four loads throws, the outer catch logs it, the codec libraries
               // are not attempted and isLibraryLoaded stays false.
               LibraryLoadUtils.loadLibrary("c++_shared", false);
               LibraryLoadUtils.loadLibrary("openssl", false);
               LibraryLoadUtils.loadLibrary("ijkmmengine4x", false);
               LibraryLoadUtils.loadLibrary("AntMediaCodec", false);
               ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
               boolean useDynamicSo = false;
               if (configService != null) {
                  String config = configService.getConfig("mf_use_dynamic_so");
                  // Only the exact string "true" turns on dynamic loading; a missing service, a
                  // null value or any other value keeps it off.
                  if (!TextUtils.isEmpty(config) && config.equals("true")) {
                     useDynamicSo = true;
                  }
               }

               boolean bundleExist = BundleUtil.isBundleExist(LauncherApplicationAgent.getInstance().getApplicationContext(), "android-phone-wallet-beedynamicso");
               LogProxy.d("SysLoadLibsUtilJ", "loadLibraries enter, loadDynamicSo=" + useDynamicSo + ", dynamicBundleExist=" + bundleExist);
               // A missing bundle starts a silent download, but bundleExist was read before that,
               // so this call still takes the static path below.
               if (!bundleExist) {
                  BundleUtil.downloadBundleSilently(LauncherApplicationAgent.getInstance().getApplicationContext(), "android-phone-wallet-beedynamicso");
               }

               if (useDynamicSo && bundleExist) {
                  LogProxy.d("SysLoadLibsUtilJ", "loadLibraries enter, load dynamic dynamic");

                  try {
                     // For example, a files directory of /data/data/app/files gives
                     // /data/data/app/app_plugins_lib/, and System.mapLibraryName turns Ant265
                     // into libAnt265.so on Android.
                     String dynamicPath = LauncherApplicationAgent.getInstance().getFilesDir().getParent() + "/app_plugins_lib/";
                     File dynamicDir = new File(dynamicPath);
                     if (!dynamicDir.exists()) {
                        LogProxy.e("SysLoadLibsUtilJ", "loadLibraries failed, dynamicPath not exits");
                        throw new Exception("Dynamic Path not exists!");
                     }

                     LogProxy.d("SysLoadLibsUtilJ", "loadLibrariesForPlayer enter, load libmediaflow done");
                     DexAOPEntry.java_lang_System_load_proxy(dynamicPath + System.mapLibraryName("Ant265"));
                     DexAOPEntry.java_lang_System_load_proxy(dynamicPath + System.mapLibraryName("wz265"));
                     LogProxy.d("SysLoadLibsUtilJ", "loadLibraries enter, load Ant265 and wz265 done");
                     isLibraryLoaded = true;
                  } catch (Throwable dynamicLoadError) {
                     LogProxy.d("SysLoadLibsUtilJ", "loadLibraries enter, exception occurs when load Dynamic Libraries, load static libraries instead");
                     loadLibrary("Ant265");
                     loadLibrary("wz265");
                     LogProxy.d("SysLoadLibsUtilJ", "loadLibraries enter, load static libraries done");
                     isLibraryLoaded = true;
                  }
               } else {
                  LogProxy.d("SysLoadLibsUtilJ", "loadLibraries enter, load static libraries");
                  loadLibrary("Ant265");
                  loadLibrary("wz265");
                  LogProxy.d("SysLoadLibsUtilJ", "loadLibraries enter, load static libraries done");
                  isLibraryLoaded = true;
               }

               isLibraryLoaded = true;
            } catch (Throwable error) {
               LogProxy.e("SysLoadLibsUtilJ", error);
            } finally {
               loadLibraryCost = System.currentTimeMillis() - startTime;
            }

         }
      }
   }

   /**
    * Loads one library by name and logs any Exception rather than rethrowing it, so one failing
    * library does not stop the next from being tried.
    */
   private static void loadLibrary(String libName) {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(libName, null, redirect, "4", String.class, void.class).isSupported) {
         try {
            LibraryLoadUtils.loadLibrary(libName, false);
         } catch (Exception e) {
            LogProxy.e("SysLoadLibsUtilJ", "loadLibrary failed, libName=" + libName);
         }

      }
   }
}
