package com.alipay.android.phone.mobilesdk.antsp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-common-mpaas_framework_corebiz", Level = "product", BundleName = "multiplatform-common-mpaas_framework_corebiz")
public final class BuildConfig {
    public static ChangeQuickRedirect patchRedirect;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.mobilesdk.antsp";
    public static final String BUNDLE_NAME = "multiplatform-common-mpaas_framework_corebiz";
    public static final String BUNDLE_VERSION = "1.0.0";

    public BuildConfig() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
