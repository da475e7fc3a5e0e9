package com.alipay.android.phone.schemelauncherbiz.biz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@com.alipay.mobile.framework.MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alipay.android.phone.schemelauncherbiz.biz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUNDLE_NAME = "android-phone-wallet-mpaas_schemelauncherbiz";
  public static final String BUNDLE_VERSION = "1.0.0.251122114155";
}
