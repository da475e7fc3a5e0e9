/*
 * A Function0 with no captured state. invoke returns SquareListComponent.getPowerMonitorDelay()
 * unless a supported patch supplies the value. Because no fields exist, any two instances behave
 * the same.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier implements Function0 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;

    public ComponentSupplier() {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Unlike the other wrappers, this constructor passes no argument array, since there is
            // nothing to capture.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patch.isSupported) {
                // A supported patch replaces the delay value entirely.
                return patch.result;
            }
        }
        // This is a static call with no receiver, so the value is whatever that method returns at
        // the moment of each invoke.
        return SquareListComponent.getPowerMonitorDelay();
    }
}
