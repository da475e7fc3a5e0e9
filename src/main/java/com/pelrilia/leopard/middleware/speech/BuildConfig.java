package com.pelrilia.leopard.middleware.speech;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-middleware-integration")
public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.pelrilia.leopard.middleware.speech";

    public static final String BUILD_TYPE = "release";

    public static final String BUNDLE_NAME = "com-pelrilia-android-phone-lifeassistant-middleware-integration";

    public static final String BUNDLE_VERSION = "1.0.0.260124152321";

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
