/*
 * Maps a Boolean checked flag to one of two stored float values and returns the chosen one boxed
 * as a Float.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSwitchKt;

import kotlin.jvm.functions.Function1;

public final class AUSwitchValueLambda implements Function1 {

    // Set by the hot-patch runtime; when present, a loaded patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public float checkedValue;
    public float uncheckedValue;

    /**
     * A patch answering id "0" skips both assignments, leaving both values at 0f.
     */
    public AUSwitchValueLambda(float checkedValue, float uncheckedValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Float.valueOf(checkedValue), Float.valueOf(uncheckedValue)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.checkedValue = checkedValue;
        this.uncheckedValue = uncheckedValue;
    }

    @Override
    public final Object invoke(Object checkedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(checkedArg, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        float handleWidth = AUSwitchKt.selectedHandleWidth;
        return ((Boolean) checkedArg).booleanValue() ? this.checkedValue : uncheckedValue;
    }
}
