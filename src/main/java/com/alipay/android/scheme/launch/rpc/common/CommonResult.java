/*
 * Serializable holder of result status kept in public fields, which callers read and write
 * directly. The constructor starts it as not successful and not retriable, unless a PatchProxy
 * constructor returns first.
 */
package com.alipay.android.scheme.launch.rpc.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class CommonResult implements Serializable {
    public static ChangeQuickRedirect patchRedirect;
    public String hostName;
    public String resultCode;
    public String resultDesc;
    public boolean retriable;
    public boolean success;
    public String traceId;

    public CommonResult() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // These match the boolean defaults; a result reads as failed and not retriable until a
        // caller sets these fields.
        this.success = false;
        this.retriable = false;
    }
}
