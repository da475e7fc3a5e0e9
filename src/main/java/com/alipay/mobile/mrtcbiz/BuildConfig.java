package com.alipay.mobile.mrtcbiz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-rtc-biz", ExportJarName = "unknown", Level = "product", Product = ":mobile-rtc-biz")
public final class BuildConfig {
  public static ChangeQuickRedirect instantRunRedirect;
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.alipay.mobile.mrtcbiz";

  public static final String BUILD_TYPE = "release";

  public static final String BUNDLE_NAME = "mobile-rtc-biz";

  public static final String BUNDLE_VERSION = "1.0.0.250706193921";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";
}
