/*
 * Holds one MethodInfo and, when invoked as a no-argument Kotlin function, returns
 * TracerBridge.formatAfterHook for it, so formatting waits until the call. It pairs with
 * TraceStartLambda, which does the same with formatBeforeHook, and with TracePairLambda, which
 * passes two MethodInfo values to formatExecutionTime.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.framework.monitor.MethodInfo;
import com.alipay.multiplatform.kmp.framework.monitor.TracerBridge;

import kotlin.jvm.functions.Function0;

public final class TraceEndLambda implements Function0 {
    public MethodInfo methodInfo;
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public TraceEndLambda(MethodInfo methodInfo) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        // If the proxy returns constructor code, methodInfo stays null, and invoke passes that
        // null to the formatter.
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{methodInfo});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.methodInfo = methodInfo;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // A supported result is returned without any formatting.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return TracerBridge.formatAfterHook(this.methodInfo);
    }
}
