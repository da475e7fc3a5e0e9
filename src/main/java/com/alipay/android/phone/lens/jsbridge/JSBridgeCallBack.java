/*
 * Abstract base type for bridge callbacks that declares no state or abstract methods. Its
 * constructor only gives an installed ChangeQuickRedirect patch the chance to run in place of the
 * empty default body.
 */
package com.alipay.android.phone.lens.jsbridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", Level = "product")
public abstract class JSBridgeCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When PatchProxy returns a ConstructorCode, afterSuper passes the new instance to the patch
     * and the constructor returns at once; with no patch, nothing else runs.
     */
    public JSBridgeCallBack() {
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
