package com.alipay.android.phone.wallet.chatRTC;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatic generated file with build config information. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "android-phone-chatRTC",ExportJarName = "unknown", Level = "product",Product = ":android-phone-chatRTC")
final public class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.wallet.chatRTC";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String BUNDLE_NAME = "android-phone-chatRTC";
    public static final String BUNDLE_VERSION = "1.0.0.250903202449";
    public static ChangeQuickRedirect $redirector_;

    public BuildConfig() {
        // Hot-patch hook: a patched constructor takes over when a redirector is installed
        ChangeQuickRedirect redirect = $redirector_;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
