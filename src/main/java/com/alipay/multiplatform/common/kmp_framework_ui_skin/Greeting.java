/*
 * Declares no instance fields or methods; the only work its constructor does is the optional
 * changeQuickRedirect step.
 */
package com.alipay.multiplatform.common.kmp_framework_ui_skin;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
public final class Greeting {
    /**
     * $stable is the constant 0 and is not read anywhere in this class.
     */
    public static final int $stable = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds no state. The constructor does nothing beyond letting changeQuickRedirect supply a replacement through
     * PatchProxy.
     */
    public Greeting() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy id "1" is asked with no arguments; a non-null ConstructorCode gets
            // afterSuper(this), otherwise the constructor just returns.
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
