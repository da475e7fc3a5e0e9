/*
 * Callback that receives a number and clears a boolean MutableState when it is enabled and the
 * number is positive. The constructor captures the enabled switch, the state and a variant. invoke
 * reads the argument as a float, sets the state to Boolean.FALSE when both conditions hold, and
 * returns Unit. Both variant branches do the same thing, and the static changeQuickRedirect can
 * replace either step through PatchProxy.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatPositiveFlagReset implements Function1 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int variant;
    /**
     * When false, invoke never touches flagState, whatever value it receives.
     */
    public final boolean enabled;
    public final androidx.compose.runtime.MutableState flagState;

    public FloatPositiveFlagReset(boolean enabled, androidx.compose.runtime.MutableState flagState, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(enabled), flagState, Integer.valueOf(variant)});
            if (code != null) {
                // The patched path reads the final fields by index in declaration order (variant,
                // enabled, flagState), not in constructor parameter order.
                this.variant = (Integer) code.getFieldValue(0);
                this.enabled = (Boolean) code.getFieldValue(1);
                this.flagState = (androidx.compose.runtime.MutableState) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.enabled = enabled;
        this.flagState = flagState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        boolean enabled = this.enabled;
        androidx.compose.runtime.MutableState flagState = this.flagState;
        switch (this.variant) {
            case 0:
                // Any Number is accepted, and a non-Number throws ClassCastException. The test is
                // strictly greater than zero: 0.5 clears the flag, while 0.0, -1 and NaN do not,
                // since NaN > 0 is false.
                float floatValue = ((Number) value).floatValue();
                if (enabled && floatValue > 0.0f) {
                    // Only ever writes false, and it writes again even when the state already
                    // holds false.
                    flagState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                float floatValue2 = ((Number) value).floatValue();
                if (enabled && floatValue2 > 0.0f) {
                    flagState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
