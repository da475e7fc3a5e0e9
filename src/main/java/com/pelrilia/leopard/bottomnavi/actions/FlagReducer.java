/*
 * Captures one boolean when built and, when invoked with the current MainHostNavState, returns the
 * state that MainHostNavViewModel.applyLeftMenuVisibleFlag produces for that flag. This lets it be
 * passed wherever a one-argument state function is expected.
 */
package com.pelrilia.leopard.bottomnavi.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavViewModel;

import kotlin.jvm.functions.Function1;

public final class FlagReducer implements Function1 {
    /**
     * Static, so every instance shares it; while it is null, both the constructor and invoke run
     * their own code.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    public boolean enabled;

    public FlagReducer(boolean enabled) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{enabled});
            // A non-null result skips the assignment below, so enabled stays at its default false
            // unless afterSuper sets it.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1) {
        PatchProxyResult patchProxyResult;
        if (instantRunRedirect != null && (patchProxyResult = PatchProxy.proxy(p1, this, instantRunRedirect, "1", Object.class, Object.class)).isSupported) {
            return patchProxyResult.result;
        }
        // p1 must be a MainHostNavState, or the cast throws ClassCastException.
        MainHostNavState newState = MainHostNavViewModel.applyLeftMenuVisibleFlag(this.enabled, (MainHostNavState)p1);
        return newState;
    }
}
