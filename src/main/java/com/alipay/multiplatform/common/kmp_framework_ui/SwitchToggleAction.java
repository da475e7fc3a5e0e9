/*
 * Zero-argument action that hands a stored float target, together with the captured state object,
 * to x.f0.a_2.w and returns Unit. The static changeQuickRedirect can replace construction or
 * invocation through PatchProxy.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSwitchKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchToggleAction implements Function0 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public x.f0.a_2 state;
    public float newValue;

    public SwitchToggleAction(x.f0.a_2 state, float newValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{state, Float.valueOf(newValue)});
            if (code != null) {
                // With a patched constructor, state and newValue are not assigned by this
                // constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.state = state;
        this.newValue = newValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        float dimension = AUSwitchKt.dimension;
        // Boxed to Float because the call below takes it as an object.
        Float value = newValue;
        // Called with the state and boxed newValue, plus null, 2 and null in the remaining slots.
        x.f0.a_2.w(state, value, null, 2, null);
        return Unit.INSTANCE;
    }
}
