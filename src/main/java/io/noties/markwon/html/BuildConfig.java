package io.noties.markwon.html;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", Level = "product", Product = "全局搜索", ExportJarName = "unknown")
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-wallet-markdown";
    public static final String BUNDLE_VERSION = "1.0.0.250519195532";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "io.noties.markwon.html";
    public static ChangeQuickRedirect patchRedirect;

    public BuildConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
