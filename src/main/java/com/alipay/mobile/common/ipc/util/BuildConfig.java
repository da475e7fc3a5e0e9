package com.alipay.mobile.common.ipc.util;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-mobilesdk-ipc", ExportJarName="unknown", Level="product", Product=":android-phone-mobilesdk-ipc")
public final class BuildConfig
{

  public static final String APPLICATION_ID = "com.alipay.mobile.common.ipc.util";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String BUNDLE_NAME = "android-phone-mobilesdk-ipc";
  public static final String BUNDLE_VERSION = "1.8.6.250731200136";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
