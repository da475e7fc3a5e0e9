package com.alipay.mobile.mrtcbiz.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
public final class BuildConfig {
  public static ChangeQuickRedirect instantRunRedirect;
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.mobile.mrtcbiz.api";

  public static final String BUILD_TYPE = "release";

  public static final String BUNDLE_VERSION = "1.0.0.250706193921";

  public static final String BUNDLE_NAME = "mobile-rtc-biz";
}
