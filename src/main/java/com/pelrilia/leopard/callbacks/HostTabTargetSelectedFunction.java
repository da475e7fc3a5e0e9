/*
 * Wraps MainActivity.onHostTabTargetSelected as a one-argument Kotlin Function1 tied to one
 * activity, for use as a tab-selection callback. invoke casts the incoming value to
 * MainHostTabTarget and returns whatever the static method returns. The constructor and invoke
 * both consult redirectTarget first, so PatchProxy can stand in for either.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget;

import kotlin.jvm.functions.Function1;

public final class HostTabTargetSelectedFunction implements Function1 {
    // Hot-patch hook: when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect redirectTarget;
    public MainActivity activity;

    /**
     * When PatchProxy returns a ConstructorCode, afterSuper takes over and activity is left
     * unassigned by this constructor.
     */
    public HostTabTargetSelectedFunction(MainActivity mainActivity) {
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
    public final Object invoke(Object p) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // If isSupported is set, the proxy's result is returned and onHostTabTargetSelected is
            // not called.
            PatchProxyResult result = PatchProxy.proxy(p, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A value that is not a MainHostTabTarget makes this cast throw ClassCastException.
        return MainActivity.onHostTabTargetSelected(this.activity, (MainHostTabTarget) p);
    }
}
