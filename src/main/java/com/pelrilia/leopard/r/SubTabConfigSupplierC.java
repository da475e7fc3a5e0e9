/*
 * Supplies the translate sub tab configuration through a no-argument Kotlin function built on
 * SubTabConfigHelper.getTranslateTabConfig. A set changeQuickRedirect is asked first on each
 * invoke, and the helper supplies the value otherwise.
 */
package com.pelrilia.leopard.r;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.config.SubTabConfigHelper;

import kotlin.jvm.functions.Function0;

public final class SubTabConfigSupplierC implements Function0 {
    // Non-null when a patch takes over this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubTabConfigSupplierC() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // Non-null constructor code from the patch runs afterSuper on this instance and ends
            // the constructor early.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // If the patch supports the call, its result is returned as is, with no fallback to
            // the helper.
            if (result.isSupported) {
                return result.result;
            }
        }
        return SubTabConfigHelper.getTranslateTabConfig();
    }
}
