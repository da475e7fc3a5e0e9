package com.pelrilia.android.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-service-loader", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-service-loader")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelrilia.leopard.spi";
    public static final String BUILD_TYPE = "release";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean DEBUG = false;
    public static final String BUNDLE_NAME = "com-pelrilia-android-phone-lifeassistant-service-loader";
    public static final String BUNDLE_VERSION = "1.0.0.260124173412" ;

    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public BuildConfig() {
        ChangeQuickRedirect changeQuickRedirect = BuildConfig.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }
}
