package com.alipay.multiplatform.phone.chat_rtc_kmp.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * open api的资源
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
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
