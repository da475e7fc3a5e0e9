/*
 * Zero-argument action that passes a captured string to a captured one-argument callback and
 * returns Unit. Both variant branches make the same call, so the variant only matters to code that
 * reads the field. The static changeQuickRedirect can replace construction or the call through
 * PatchProxy.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackInvoker implements Function0 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int variant;
    public final Function1 callback;
    /**
     * Passed to the callback as is, including null; the callback's own return value is discarded.
     */
    public final String value;

    public StringCallbackInvoker(Function1 callback, String value, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, value, Integer.valueOf(variant)});
            if (code != null) {
                this.variant = (Integer) code.getFieldValue(0);
                // On the patched path, the final fields come from getFieldValue 0 to 2 in
                // declaration order: variant, callback, value.
                this.callback = (Function1) code.getFieldValue(1);
                this.value = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.callback = callback;
        this.value = value;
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
        String str = this.value;
        Function1 function1 = this.callback;
        // Any variant, 0 or otherwise, gives the same call; a null callback throws
        // NullPointerException here.
        switch (this.variant) {
            case 0:
                function1.invoke(str);
                return Unit.INSTANCE;
            default:
                function1.invoke(str);
                return Unit.INSTANCE;
        }
    }
}
