package com.alipay.mobile.nebulax.integration.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-nebulaintegration", ExportJarName = "unknown", Level = "product", Product = ":mobile-nebulaintegration")
public final class BuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String BUNDLE_NAME = "mobile-nebulaintegration";
  public static final String BUNDLE_VERSION = "1.0.0.251210200433";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.mobile.nebulax.integration.api";
  public static final boolean DEBUG = false;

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
