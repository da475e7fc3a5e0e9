package com.alipay.mobile.common.job;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-mobilesdk-common", ExportJarName="unknown", Level="framework", Product="unknown")
public final class BuildConfig
{

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.mobile.common.job";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "android-phone-mobilesdk-common";
  public static final String BUNDLE_VERSION = "1.8.3.250912210303";
}
