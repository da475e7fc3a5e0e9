package com.pelrilia.leopard.extapi.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUNDLE_NAME = "com-pelrilia-android-phone-lifeassistant-leopard_extapi";
    public static final String BUNDLE_VERSION = "1.0.0.260612205857";
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.pelrilia.leopard.extapi.api";
    public static ChangeQuickRedirect patchRedirect;

    public BuildConfig() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
