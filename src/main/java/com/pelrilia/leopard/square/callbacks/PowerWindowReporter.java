/*
 * A Function1 that hands each PowerWindowReport it receives, together with the captured component,
 * to SquareListComponent.onPowerWindowReport and returns that call's result. A supported patch
 * result from PatchProxy replaces the call.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.PowerWindowReport;

import kotlin.jvm.functions.Function1;

public final class PowerWindowReporter implements Function1 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The receiver-like first argument to onPowerWindowReport. It is not assigned on the patched
     * constructor path.
     */
    public SquareListComponent component;

    public PowerWindowReporter(SquareListComponent squareListComponent) {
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
    public final Object invoke(Object object) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(object, this, redirect, "1", Object.class, Object.class);
            if (patch.isSupported) {
                // The report is not forwarded when a patch supplies the result.
                return patch.result;
            }
        }
        // An argument of another type throws ClassCastException at the cast. A null argument
        // reaches the handler as null.
        return SquareListComponent.onPowerWindowReport(component, (PowerWindowReport) object);
    }
}
