/*
 * Defers TracerBridge.formatExecutionTime over a start and an end MethodInfo until it is invoked
 * as a no-argument Kotlin function. Each call reads the two public fields, so the constructor's
 * argument order is the order given to the formatter, start first.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.framework.monitor.MethodInfo;
import com.alipay.multiplatform.kmp.framework.monitor.TracerBridge;

import kotlin.jvm.functions.Function0;

public final class TracePairLambda implements Function0 {
    public MethodInfo startInfo;
    public MethodInfo endInfo;
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public TracePairLambda(MethodInfo startInfo, MethodInfo endInfo) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        // Taking the early return leaves both startInfo and endInfo null.
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{startInfo, endInfo});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Keep startInfo and endInfo in this order; swapping them swaps the formatter's arguments.
        this.startInfo = startInfo;
        this.endInfo = endInfo;
    }
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // A supported proxy result skips the timing format.
            PatchProxyResult war = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (war.isSupported) {
                return war.result;
            }
        }
        return TracerBridge.formatExecutionTime(this.startInfo, this.endInfo);
    }
}
