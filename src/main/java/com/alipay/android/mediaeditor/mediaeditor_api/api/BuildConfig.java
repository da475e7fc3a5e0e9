package com.alipay.android.mediaeditor.mediaeditor_api.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-mediaeditor-mediaeditor_api", Level="product", ExportJarName="unknown", Product=":android-mediaeditor-mediaeditor_api")
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String BUNDLE_NAME = "android-mediaeditor-mediaeditor_api";
    public static final String BUNDLE_VERSION = "1.0.0.250912143011";
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.mediaeditor.mediaeditor_api.api";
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
