package io.noties.markwon.image;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "unknown", Level = "product", Product = "全局搜索")
public final class BuildConfig {

    public static ChangeQuickRedirect redirectTarget;


    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG = false;


    /**
     * The library package name.
     */
    public static final String LIBRARY_PACKAGE_NAME = "io.noties.markwon.image";

    /**
     * The name of the bundle
     */
    public static final String BUNDLE_NAME = "android-phone-wallet-markdown";

    /**
     * The version of the bundle.
     */
    public static final String BUNDLE_VERSION = "1.0.0.250519195532";

    /**
     * The build type string.
     */
    public static final String BUILD_TYPE = "release";

    public BuildConfig() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
