package com.alipay.mobile.base.commonbiz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-commonbiz", ExportJarName = "unknown", Level = "product", Product = ":android-phone-businesscommon-commonbiz")
public final class BuildConfig {
    // CHECKSTYLE:OFF
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.alipay.mobile.base.commonbiz";
    public static final String BUNDLE_NAME = "android-phone-businesscommon-commonbiz";
    public static final String VERSION_NAME = "2.0.0";
    public static final String BUNDLE_VERSION = "1.3.3.260124143046";
    public static final int VERSION_CODE = 200;


}
