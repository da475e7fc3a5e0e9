package com.alipay.multimedia.base;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "multimedia-base-basic", ExportJarName = "unknown", Level = "product", Product = ":multimedia-base-basic")
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.alipay.multimedia.base";
  public static final String BUILD_TYPE = "release";
      public static final String BUNDLE_NAME = "multimedia-base-basic";
      public static final String BUNDLE_VERSION = "1.19.0.250624135410";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "2.0.0";
}
