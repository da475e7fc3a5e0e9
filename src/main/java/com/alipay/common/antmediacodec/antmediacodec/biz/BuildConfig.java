package com.alipay.common.antmediacodec.antmediacodec.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "common-antmediacodec-antmediacodec", Level = "product", Product = ":common-antmediacodec-antmediacodec")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "common-antmediacodec-antmediacodec";
  public static final String BUNDLE_VERSION = "1.0.251205174615";
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.common.antmediacodec.antmediacodec.biz";

  public static final boolean UseAlipay = true;

}
