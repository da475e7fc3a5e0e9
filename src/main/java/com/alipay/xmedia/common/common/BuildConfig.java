package com.alipay.xmedia.common.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multimedia-common-multimedia-common", ExportJarName = "api", Level = "base-component", Product = "MFS出端公共套件")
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

    public static final String APPLICATION_ID = "com.alipay.multimedia.common.media_common";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "multimedia-common-multimedia-common";
    public static final String BUNDLE_VERSION = "1.0.0.250912172011";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
