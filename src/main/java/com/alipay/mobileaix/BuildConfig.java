package com.alipay.mobileaix;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-mobileaix", ExportJarName="unknown", Level="container", Product="MaiDecision")
public final class BuildConfig {
   public static ChangeQuickRedirect patchRedirect;
   public static final boolean DEBUG = false;
   public static final String APPLICATION_ID = "";
   public static final String BUILD_TYPE = "release";
   public static final int VERSION_CODE = 200;
   public static final String VERSION_NAME = "2.0.0";
   public static final String BUNDLE_NAME = "android-phone-wallet-mobileaix";
   public static final String BUNDLE_VERSION = "1.0.0.260325152249";

   public BuildConfig() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
         }
      }
   }
}
