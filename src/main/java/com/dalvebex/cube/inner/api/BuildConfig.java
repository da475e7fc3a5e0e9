package com.dalvebex.cube.inner.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
public final class BuildConfig {
    public static ChangeQuickRedirect patchRedirect;
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.dalvebex.cube.inner.api";

    public BuildConfig() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
