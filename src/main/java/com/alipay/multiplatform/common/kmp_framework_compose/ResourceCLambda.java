/*
 * Returns ActualResourceCollectorsKt.stringArrayResourceMap() from a stateless no-argument Kotlin
 * function, so the string array resource map is obtained only when invoked. Each call goes back to
 * the collector function, and nothing is cached in this object.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources.ActualResourceCollectorsKt;

import kotlin.jvm.functions.Function0;

public final class ResourceCLambda implements Function0 {
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public ResourceCLambda() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // With no fields, the constructor's only possible work is this afterSuper hook.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // A supported result is returned instead of calling the string array collector.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return ActualResourceCollectorsKt.stringArrayResourceMap();
    }
}
