package com.pelrilia.leopard.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class BuildConfig {
    public static final String BUNDLE_NAME = "com-pelrilia-android-phone-lifeassistant-leopard";
    public static final String BUNDLE_VERSION = "1.0.0.260721002946";
    public static final String LIBRARY_PACKAGE_NAME = "com.pelrilia.leopard.api";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static ChangeQuickRedirect changeQuickRedirect;

    public BuildConfig() {
        // 热修复入口：存在补丁时交由补丁处理构造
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
