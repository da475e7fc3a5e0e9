package com.alipay.android.phone.mobilesdk.monitorsdk;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "", BundleName = "android-phone-common-changeprotection")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.android.phone.mobilesdk.monitorsdk";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-common-changeprotection";
    public static final String BUNDLE_VERSION = "1.0.0.250710110416";
    public static ChangeQuickRedirect changeRedirect;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    public BuildConfig() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
