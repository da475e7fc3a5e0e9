/*
 * A no-argument function object that holds one Compose MutableState and, each time it is invoked,
 * passes it to AppKt.runAppSupplierF and returns whatever that call returns.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class AppSupplierF implements Function0 {
    // Set by the hot-patch framework; when non-null, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    public MutableState target;

    /**
     * If PatchProxy returns constructor code, it runs through afterSuper and target is never
     * assigned here.
     */
    public AppSupplierF(MutableState target) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.target = target;
    }

    /**
     * This method passes id "1" to PatchProxy and the constructor passes "0". A supported result
     * replaces the call to runAppSupplierF.
     */
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return AppKt.runAppSupplierF(target);
    }
}
