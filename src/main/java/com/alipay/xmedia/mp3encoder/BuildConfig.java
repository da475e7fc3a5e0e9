package com.alipay.xmedia.mp3encoder;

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

    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.xmedia.mp3encoder";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
