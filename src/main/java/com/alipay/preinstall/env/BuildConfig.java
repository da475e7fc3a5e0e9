package com.alipay.preinstall.env;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-preinstall-env", ExportJarName = "unknown", Level = "product", Product = ":android-phone-preinstall-env")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.preinstall.env";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-preinstall-env";
    public static final String BUNDLE_VERSION = "1.0.0.250828141601";
    public static final boolean DEBUG = false;
    public static ChangeQuickRedirect patchRedirect;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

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
