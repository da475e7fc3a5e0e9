package com.alipay.android.phone.antvision_api.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-antvision_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-antvision_api")
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.antvision_api.biz";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUNDLE_VERSION = "1.0.0.250829162710";
    public static final String BUNDLE_NAME = "android-phone-antvision_api";

    public BuildConfig() {
        ChangeQuickRedirect changeQuickRedirect = BuildConfig.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }
}
