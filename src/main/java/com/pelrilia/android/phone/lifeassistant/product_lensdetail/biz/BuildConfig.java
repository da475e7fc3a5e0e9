package com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUNDLE_NAME = "com-pelrilia-android-phone-lifeassistant-product_lensdetail";
  public static final String LIBRARY_PACKAGE_NAME = "com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_VERSION = "1.0.0.260126130808";
}
