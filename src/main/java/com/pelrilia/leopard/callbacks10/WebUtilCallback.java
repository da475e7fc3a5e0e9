/*
 * One-argument Kotlin function that combines the bridgeName string given at construction with a
 * Map argument and returns WebUtil.fillWebParams's result; an installed hot-patch redirect may
 * supply that result instead.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.WebUtil;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class WebUtilCallback implements Function1 {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and read on each invoke; left unassigned when a patched constructor
     * returns early.
     */
    public String bridgeName;

    public WebUtilCallback(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bridgeName = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw Map cast admits any Map or null and throws ClassCastException for other types;
        // entry types are not checked here.
        return WebUtil.fillWebParams(this.bridgeName, (Map) obj);
    }
}
