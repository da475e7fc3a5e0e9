package com.alipay.android.phone.paladin_api.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-paladin_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-paladin_api")
public final class R {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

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
