package com.alipay.android.phone.wallet.arplatform_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-arplatform_api", Level = "product", BundleName = "android-phone-wallet-arplatform_api")
public final class R {
    // Set by the hotfix framework to redirect the constructor
    public static ChangeQuickRedirect patchRedirect;

    public R() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
