/*
 * Mutable record for a result, made of a numeric code, a message, extra text, a cached flag and a
 * version string, all held in public fields that callers read and write directly.
 */
package com.mobile.auth.crypto;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class ResultHolder {
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String extra;
    public String message;
    public boolean cached;
    public String version;

    public ResultHolder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // These defaults apply only when no patch takes over the constructor: code -1, empty
        // extra, not cached and version "1", with message left null.
        code = -1;
        extra = "";
        cached = false;
        version = "1";
    }
}
