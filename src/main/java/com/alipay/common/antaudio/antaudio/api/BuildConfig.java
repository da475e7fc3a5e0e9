package com.alipay.common.antaudio.antaudio.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-antaudio-antaudio", ExportJarName = "unknown", Level = "product", Product = ":common-antaudio-antaudio")
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "common-antaudio-antaudio";
    public static final String BUNDLE_VERSION = "1.0.260715114052";
    public static final boolean COMPILE_UTILS = true;
    public static final boolean DEBUG = false;
    public static final boolean ENABLE_ZFB_BASE = true;
    public static final String JAVA_BIZ_GROUP = "ZFB_BASE";
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.common.antaudio.antaudio.api";
    public static final String PRODUCT_LINE = "LEOPARD";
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
