/*
 * One-argument Kotlin function that pairs the bridgeName string fixed at construction with a Map
 * argument and returns RiverH5Util.applyRiverH5Target's result; an installed hot-patch redirect
 * may supply the result instead.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.RiverH5Util;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RiverH5Callback implements Function1 {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once in the constructor and read on every invoke; the assignment is skipped when a
     * patched constructor returns early.
     */
    public String bridgeName;

    public RiverH5Callback(String str) {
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
        // The raw Map cast accepts any Map or null and throws ClassCastException for anything
        // else; key and value types are not checked here.
        return RiverH5Util.applyRiverH5Target(this.bridgeName, (Map) obj);
    }
}
