package com.pelrilia.leopard.spi.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader", Level = "product")
public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.pelrilia.leopard.spi.api";
    public static final String BUNDLE_NAME = "com-pelrilia-android-phone-lifeassistant-service-loader";
    public static final String BUNDLE_VERSION = "1.0.0.260124173412";
    public static final String BUILD_TYPE = "release";

    public BuildConfig() {
        ChangeQuickRedirect changeQuickRedirect = BuildConfig.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
