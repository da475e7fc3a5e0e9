/*
 * A Function0 that returns SquareListComponent.isPowerMonitorNeeded for the captured component. A
 * patch in $redirectTarget that PatchProxy marks as supported supplies the result instead.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function0;

public final class ComponentValueSupplier implements Function0 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The only argument to isPowerMonitorNeeded. It is not set when a patched constructor returns
     * early.
     */
    public SquareListComponent component;

    public ComponentValueSupplier(SquareListComponent squareListComponent) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{squareListComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        component = squareListComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patch.isSupported) {
                // The patched result is returned unchanged, so the check in isPowerMonitorNeeded
                // is skipped.
                return patch.result;
            }
        }
        // The check is evaluated fresh on each invoke.
        return SquareListComponent.isPowerMonitorNeeded(component);
    }
}
