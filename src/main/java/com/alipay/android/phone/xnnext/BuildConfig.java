package com.alipay.android.phone.xnnext;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-xnnext", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilecommon-xnnext")
public final class BuildConfig
{

    public static final String BUNDLE_VERSION = "1.0.0.250403145309";
    public static final String VERSION_NAME = "2.0.0";
    public static final String BUNDLE_NAME = "android-phone-mobilecommon-xnnext";
    public static final String APPLICATION_ID = "xnnext";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 200;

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
