package com.alipay.mobile.beehive.lottie.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beelottieplayeradapter", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beelottieplayeradapter")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.mobile.beehive.lottie.adapter";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String BUNDLE_NAME = "android-phone-wallet-beelottieplayeradapter";
    public static final String BUNDLE_VERSION = "1.0.0.250819152716";
    public static final int VERSION_CODE = 200;
    public static final String VERSION_NAME = "2.0.0";
    public static ChangeQuickRedirect changeQuickRedirect;

    public BuildConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
