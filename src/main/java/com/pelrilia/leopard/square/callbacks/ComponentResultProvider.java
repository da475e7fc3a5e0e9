/*
 * A Function0 whose invoke returns SquareListComponent.resolveWindow for the captured component.
 * When $redirectTarget is set and PatchProxy marks the call as supported, the patch's result is
 * returned and resolveWindow is not called.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function0;

public final class ComponentResultProvider implements Function0 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The argument for resolveWindow. It stays unassigned when construction is handed to a patch.
     */
    public SquareListComponent component;

    public ComponentResultProvider(SquareListComponent squareListComponent) {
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
                // The patch result is returned as is, with no cast.
                return patch.result;
            }
        }
        // The value is recomputed on every invoke, and no result is stored here.
        return SquareListComponent.resolveWindow(component);
    }
}
