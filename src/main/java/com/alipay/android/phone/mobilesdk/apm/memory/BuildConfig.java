package com.alipay.android.phone.mobilesdk.apm.memory;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-apm", ExportJarName = "unknown", Level = "framework", Product = "性能")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alipay.android.phone.mobilesdk.apm.memory";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUNDLE_NAME = "android-phone-mobilesdk-apm";
  public static final String BUNDLE_VERSION = "1.9.0.250829162105";
}
