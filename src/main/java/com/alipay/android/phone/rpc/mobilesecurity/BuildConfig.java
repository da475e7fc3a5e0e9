package com.alipay.android.phone.rpc.mobilesecurity;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "android-phone-wallet-securityapp",
    Level = "product",
    Product = ":android-phone-wallet-securityapp")
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.alipay.android.phone.rpc.mobilesecurity";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 200;
    public static final String VERSION_NAME = "2.0.0";
    public static final String BUNDLE_NAME = "android-phone-wallet-securityapp";
    public static final String BUNDLE_VERSION = "1.3.4.260518164527";
}
