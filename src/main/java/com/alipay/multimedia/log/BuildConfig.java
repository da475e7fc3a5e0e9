package com.alipay.multimedia.log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "multimedia-base-basic", ExportJarName = "unknown", Level = "product", Product = ":multimedia-base-basic")
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.multimedia.log";
}
