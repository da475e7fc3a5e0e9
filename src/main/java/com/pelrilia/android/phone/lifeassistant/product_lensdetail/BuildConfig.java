package com.pelrilia.android.phone.lifeassistant.product_lensdetail;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUNDLE_NAME = "com-pelrilia-android-phone-lifeassistant-product_lensdetail";
  public static final String APPLICATION_ID = "com.pelrilia.android.phone.lifeassistant.product_lensdetail";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.0";
  public static final String BUNDLE_VERSION = "1.0.0.260126130808";
  public static final int VERSION_CODE = 1;
}
