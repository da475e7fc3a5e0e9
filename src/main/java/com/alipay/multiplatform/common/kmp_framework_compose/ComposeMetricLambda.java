/*
 * Exposes ComposeMetricManager.getInstance3() as a stateless no-argument Kotlin function, so code
 * expecting a Function0 can obtain that instance lazily. Every invoke calls the accessor again
 * rather than holding a reference.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.framework.track.ComposeMetricManager;

import kotlin.jvm.functions.Function0;

public final class ComposeMetricLambda implements Function0 {
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public ComposeMetricLambda() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // No fields exist, so this hook is the only work besides the implicit super call.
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
            // A supported result is returned in place of the manager instance.
            PatchProxyResult war = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (war.isSupported) {
                return war.result;
            }
        }
        return ComposeMetricManager.getInstance3();
    }
}
