package com.ali.user.mobile.accountdynamicdisplay.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUNDLE_NAME = "android-phone-wallet-ADDisplayFoundation";
    public static final String BUNDLE_VERSION = "1.0.0.260313185955";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ali.user.mobile.accountdynamicdisplay.ui";
    public static final String BUILD_TYPE = "release";

    public BuildConfig() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
