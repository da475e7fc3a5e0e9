package com.alipay.android.phone.mobilesdk.ptn_adapter.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-ptn_adapter", ExportJarName = "unknown", Level = "base-component", Product = "网络")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.android.phone.mobilesdk.ptn_adapter.api";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-mobilesdk-ptn_adapter";
    public static final String BUNDLE_VERSION = "1.0.0.250717155950";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static ChangeQuickRedirect changeQuickRedirect;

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
