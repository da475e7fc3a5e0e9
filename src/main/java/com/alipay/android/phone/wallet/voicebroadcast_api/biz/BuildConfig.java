package com.alipay.android.phone.wallet.voicebroadcast_api.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-voicebroadcast_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-voicebroadcast_api")
public final class BuildConfig
{
    public static final String BUNDLE_VERSION = "1.0.0.250909174829";
    public static final String BUNDLE_NAME = "android-phone-wallet-voicebroadcast_api";
    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.wallet.voicebroadcast_api.biz";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public BuildConfig()
    {
        ChangeQuickRedirect changeQuickRedirect = BuildConfig.changeQuickRedirect;
        if (changeQuickRedirect != null)
        {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null)
            {
                proxy.afterSuper(this);
            }
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
