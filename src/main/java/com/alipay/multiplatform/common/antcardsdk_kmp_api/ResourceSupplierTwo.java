/*
 * A stateless no-argument function object that returns the result of
 * ActualResourceCollectorsKt.collectResourcesTwo on each invocation. A patch redirect, when
 * installed, can replace construction or the call.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.antcardsdk_kmp_api_kmp.generated.resources.ActualResourceCollectorsKt;

import kotlin.jvm.functions.Function0;

public final class ResourceSupplierTwo implements Function0 {
    // Set by the hot-patch framework; when non-null, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The constructor has no fields to set, so only the optional patched path through afterSuper
     * does any work.
     */
    public ResourceSupplierTwo() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * A supported redirect result is returned in place of collectResourcesTwo. Otherwise that
     * collector is called afresh on every invocation.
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
        return ActualResourceCollectorsKt.collectResourcesTwo();
    }
}
