package com.alipay.multiplatform.phone.product_multimodalcamera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "unknown")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.multiplatform.phone.product_multimodalcamera";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "multiplatform-phone-product_multimodalcamera";
    public static final String BUNDLE_VERSION = "1.0.251010145142";
    public static final boolean DEBUG = false;
    public static ChangeQuickRedirect patchRedirect;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public BuildConfig() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }
}
