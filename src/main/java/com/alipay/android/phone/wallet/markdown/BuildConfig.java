package com.alipay.android.phone.wallet.markdown;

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
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.wallet.markdown";
    public static ChangeQuickRedirect quickRedirect;

    public BuildConfig() {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }
}
