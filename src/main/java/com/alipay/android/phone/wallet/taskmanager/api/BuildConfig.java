package com.alipay.android.phone.wallet.taskmanager.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-taskmanager", ExportJarName = "unknown", Level = "product", Product = "任务管理")
public final class BuildConfig
{
    public static final String BUNDLE_VERSION = "1.0.0.250828134547";
    public static final String VERSION_NAME = "1.0";
    public static final String BUNDLE_NAME = "android-phone-wallet-taskmanager";
    public static final String APPLICATION_ID = "com.alipay.android.phone.wallet.taskmanager.api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;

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
