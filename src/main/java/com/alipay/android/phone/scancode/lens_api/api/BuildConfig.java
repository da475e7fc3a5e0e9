package com.alipay.android.phone.scancode.lens_api.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-scancode-lens_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api")
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.scancode.lens_api.api";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "android-phone-scancode-lens_api";
  public static final String BUNDLE_VERSION = "1.0.0.251211115027";
  public static final boolean DEBUG = false;
  public static ChangeQuickRedirect changeQuickRedirect;

  public BuildConfig() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
