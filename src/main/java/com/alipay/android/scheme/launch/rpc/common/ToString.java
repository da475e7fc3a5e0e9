/*
 * Serializable class with no fields beyond the static patchRedirect; its constructor defers to
 * PatchProxy when patchRedirect is set and otherwise does nothing.
 */
package com.alipay.android.scheme.launch.rpc.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class ToString implements Serializable {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * When patchRedirect is null or PatchProxy returns null, the constructor simply falls through
     * and does no further work.
     */
    public ToString() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
