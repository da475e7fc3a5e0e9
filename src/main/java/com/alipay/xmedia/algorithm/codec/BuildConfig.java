package com.alipay.xmedia.algorithm.codec;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "xmedia-algorithm-algorithm", ExportJarName = "unknown", Level = "product", Product = ":xmedia-algorithm-algorithm")
public final class BuildConfig {
    public static ChangeQuickRedirect instantRunRedirect;

    public BuildConfig() {
        if (instantRunRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    public static final String BUNDLE_NAME = "xmedia-algorithm-algorithm";
    public static final String BUNDLE_VERSION = "10.5.70.250911174611";

    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.xmedia.algorithm.codec";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
