package com.alipay.mobile.flowcustoms;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatic generated. Do not modify!
 */
@MpaasClassInfo(BundleName = "android-phone-securitycommon-flowcustoms", ExportJarName = "unknown", Level = "product", Product = ":android-phone-securitycommon-flowcustoms")
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.alipay.mobile.flowcustoms";

    public static final String VERSION_NAME = "1.0";

    public static final int VERSION_CODE = 1;

    public static final String BUNDLE_NAME = "android-phone-securitycommon-flowcustoms";

    public static final String BUNDLE_VERSION = "1.0.0.250707131702";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    /** Hot-patch redirect, set by the patch framework when a patch is loaded. */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BuildConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
