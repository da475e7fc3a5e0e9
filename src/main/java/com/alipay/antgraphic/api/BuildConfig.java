package com.alipay.antgraphic.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antgraphic", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-antgraphic")
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.antgraphic.api";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    // Set when a hot patch redirects this class.
    public static ChangeQuickRedirect quickRedirect;
    public BuildConfig() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

}
