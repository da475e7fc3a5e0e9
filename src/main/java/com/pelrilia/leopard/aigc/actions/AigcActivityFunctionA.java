/*
 * Wraps an AigcCreativeActivity as a no-argument Kotlin function whose invoke returns whatever
 * AigcCreativeActivity.getInputPanelWrapper gives for that activity. The constructor and invoke
 * both check the static redirectTarget first. When PatchProxy takes over the call, its outcome
 * replaces the default body.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function0;

public final class AigcActivityFunctionA implements Function0 {
    /**
     * Shared by all instances of this class. While it is null, no PatchProxy lookup happens and
     * the plain code path runs.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AigcCreativeActivity activity;

    public AigcActivityFunctionA(AigcCreativeActivity activity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // A non-null ConstructorCode finishes construction through afterSuper and returns
            // early, so activity is left unassigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // Only a supported result short-circuits. An unsupported one falls through to the
            // normal forwarding call.
            if (result.isSupported) {
                return result.result;
            }
        }
        return AigcCreativeActivity.getInputPanelWrapper(this.activity);
    }
}
