package com.alipay.common.bifrost;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
   BundleName = "common-Bifrost",
   ExportJarName = "unknown",
   Level = "product",
   Product = ":common-Bifrost"
)
public final class BuildConfig {
   public static final String APPLICATION_ID = "com.alipay.common.bifrost";
   public static final String BUILD_TYPE = "release";
   public static final String BUNDLE_NAME = "common-Bifrost";
   public static final String BUNDLE_VERSION = "1.0.250904173039";
   public static final boolean DEBUG = false;
   public static final String VERSION_NAME = "1.0";
   public static final int VERSION_CODE = 1;
   public static ChangeQuickRedirect instantRunRedirect;

   public BuildConfig() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }
}
