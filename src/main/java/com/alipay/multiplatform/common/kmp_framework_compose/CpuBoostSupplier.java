/*
 * Zero-argument function whose invoke returns CpuBoost.getSharedExecutor(), so code that expects a
 * Kotlin Function0 can fetch the shared executor on demand instead of holding it. The constructor
 * does nothing unless a patch redirect supplies its own code.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.perfopt.CpuBoost;

import kotlin.jvm.functions.Function0;

public final class CpuBoostSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CpuBoostSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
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
            // A supported redirect result is returned in place of the executor, uncast, because
            // invoke is declared to return Object.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CpuBoost.getSharedExecutor();
    }
}
