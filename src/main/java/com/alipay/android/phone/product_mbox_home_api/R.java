package com.alipay.android.phone.product_mbox_home_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-product_mbox_home_api", ExportJarName = "unknown", Level = "product", Product = "消息盒子首页入口")
public final class R {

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
