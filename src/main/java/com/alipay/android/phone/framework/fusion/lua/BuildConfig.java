package com.alipay.android.phone.framework.fusion.lua;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-framework-fusion", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-framework-fusion";
    public static final String BUNDLE_VERSION = "1.0.0.250815150429";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.framework.fusion.lua";
    public static ChangeQuickRedirect instantRunPatch;

    public BuildConfig() {
        if (instantRunPatch != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunPatch, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
