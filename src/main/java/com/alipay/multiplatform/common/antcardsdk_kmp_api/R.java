package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown",
        Level = "container", Product = "\u5361\u7247\u5bb9\u5668API-KMP")
public final class R {
    // Set by the hot-patch framework; when non-null, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;

    public R() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
