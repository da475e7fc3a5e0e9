package com.alipay.android.phone.wallet.beevideo_camera.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-wallet-beevideo_camera";
    public static final String BUNDLE_VERSION = "1.0.0.251219180858";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.wallet.beevideo_camera.biz";

    public BuildConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }
}
