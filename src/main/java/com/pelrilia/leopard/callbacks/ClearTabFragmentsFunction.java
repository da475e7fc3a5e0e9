/*
 * Wraps MainActivity.clearTabFragments as a no-argument Kotlin Function0 bound to one activity, so
 * the clearing step can be passed around and run later. The constructor stores the activity and
 * invoke forwards to the static method, returning its result. Each member checks redirectTarget
 * first, so PatchProxy can replace it.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ClearTabFragmentsFunction implements Function0 {
    // Hot-patch hook: when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect redirectTarget;
    public MainActivity activity;

    /**
     * A non-null ConstructorCode from PatchProxy means afterSuper runs and activity is never set
     * by this constructor.
     */
    public ClearTabFragmentsFunction(MainActivity mainActivity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // This overload takes no argument array because invoke has no parameters; an
            // isSupported result replaces the call below.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return MainActivity.clearTabFragments(this.activity);
    }
}
