package com.alipay.android.phone.myweb_core_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-myweb_core_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-myweb_core_api")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.android.phone.myweb_core_api";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-myweb_core_api";
    public static final String BUNDLE_VERSION = "1.0.0.250908151737";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static ChangeQuickRedirect changeQuickRedirect;

    public BuildConfig() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
