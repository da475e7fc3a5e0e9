package com.alipay.android.phone.wallet.stock_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.android.phone.wallet.stock_api";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-wallet-stock_api";
    public static final String BUNDLE_VERSION = "1.0.0.260326191420";
    public static final boolean DEBUG = false;
    public static ChangeQuickRedirect patchRedirect;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    public BuildConfig() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
