package com.alipay.android.phone.wallet.wealthcamera_api.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-wealthcamera_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthcamera_api")
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.wallet.wealthcamera_api.biz";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_VERSION = "1.0.0.260226172206";
    public static final String BUNDLE_NAME = "android-phone-wallet-wealthcamera_api";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * default constructor
     */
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
