package com.alipay.multiplatform.common.blueshieldsdk.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-blueshieldsdk", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-blueshieldsdk")
public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String LIBRARY_PACKAGE_NAME = "com.alipay.multiplatform.common.blueshieldsdk.biz";
  public final static String BUNDLE_NAME = "multiplatform-common-blueshieldsdk";
  public final static String BUILD_TYPE = "release";
  public final static String BUNDLE_VERSION = "1.0.250829100452";
}
