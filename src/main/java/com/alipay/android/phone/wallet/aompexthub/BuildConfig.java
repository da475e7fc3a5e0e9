package com.alipay.android.phone.wallet.aompexthub;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatic generated file with build config information. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-aompexthub",ExportJarName = "unknown", Level = "product",Product = ":android-phone-wallet-aompexthub")
final public class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.android.phone.wallet.aompexthub";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String BUNDLE_NAME = "android-phone-wallet-aompexthub";
    public static final String BUNDLE_VERSION = "1.0.0.250829211101";
    public static final String VERSION_NAME = "2.0.0";
    public static final int VERSION_CODE = 200;
    public static final String FLAVOR = "";
    public static ChangeQuickRedirect $redirector_;

    public BuildConfig() {
        // Hot-patch hook: a patched constructor takes over when a redirector is installed
        ChangeQuickRedirect redirect = $redirector_;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
