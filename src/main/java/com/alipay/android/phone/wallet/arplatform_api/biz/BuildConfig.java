package com.alipay.android.phone.wallet.arplatform_api.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-arplatform_api", Level = "product", BundleName = "android-phone-wallet-arplatform_api")
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.wallet.arplatform_api.biz";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-wallet-arplatform_api";
    public static final String BUNDLE_VERSION = "1.0.0.251218195434";
    public static final boolean DEBUG = false;

    // Set by the hotfix framework to redirect the constructor
    public static ChangeQuickRedirect patchRedirect;
    
    public BuildConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
