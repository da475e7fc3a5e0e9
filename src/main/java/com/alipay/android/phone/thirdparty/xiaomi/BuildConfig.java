package com.alipay.android.phone.thirdparty.xiaomi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-thirdparty-xiaomipush", ExportJarName = "unknown", Level = "base-component", Product = "PUSH")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.android.phone.thirdparty.xiaomi";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-thirdparty-xiaomipush";
    public static final String BUNDLE_VERSION = "2.2.21.251121173916";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 200;
    public static final String VERSION_NAME = "2.0.0";
    public static ChangeQuickRedirect changeRedirect;

    public BuildConfig() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
