/*
 * Reply to the gesture event report, carrying two flags, success and accept, plus an error code
 * and description. The constructor sets nothing itself, so both flags start false and both strings
 * start null until the response is filled in.
 */
package com.alipay.mobile.nfc.rpc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class NGestureEventResp implements Serializable {
    public static ChangeQuickRedirect patchRedirect;
    public boolean accept;
    public String errorCode;
    public String errorDesc;
    public boolean success;

    public NGestureEventResp() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // As in the request type, a supported patch result replaces the local string.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Booleans are quoted like strings, so a fresh instance prints success='false',
        // accept='false', errorCode='null', errorDesc='null'.
        return "NGestureEventResp{success='" + success + '\'' + ", accept='" + accept + '\'' + ", errorCode='" + errorCode + '\'' + ", errorDesc='" + errorDesc + '\'' + '}';
    }
}
