package com.alipay.android.phone.wallet.wealthcamera_api.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-wealthcamera_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthcamera_api")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Constructor
     */
    public R() {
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
