package com.alipay.android.phone.wallet.beevideo_camera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public R() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }
}
