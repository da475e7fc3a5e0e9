package com.alipay.mobile.dtxservice;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatic generated. Do not modify!
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-dtx_service_sdk", ExportJarName = "api", Level = "framework", Product = "安全")
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.alipay.mobile.dtxservice";

    public static final String VERSION_NAME = "2.0.0";

    public static final int VERSION_CODE = 200;

    public static final String BUNDLE_NAME = "android-phone-wallet-dtx_service_sdk";

    public static final String BUNDLE_VERSION = "1.0.0.250901153716";

    public static final String BUILD_TYPE = "release";

    /** Hot-patch redirect, set by the patch framework when a patch is loaded. */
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
