/*
 * Stores a float ratio and an int index and, when invoked with the current MainHostNavState,
 * returns the state from MainHostNavViewModel.applyLeftDrawerSlide for those two values. No range
 * check is made here, so any bounds on ratio or index are left to that method.
 */
package com.pelrilia.leopard.bottomnavi.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavViewModel;

import kotlin.jvm.functions.Function1;

public final class ProgressIndexReducer implements Function1 {
    public static ChangeQuickRedirect instantRunRedirect;

    public float ratio;
    public int index;

    public ProgressIndexReducer(float ratio, int index) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{ratio, index});
            // A returned ConstructorCode means the assignments are skipped, so ratio and index
            // stay 0 unless afterSuper sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.ratio = ratio;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        PatchProxyResult patchProxyResult;
        // If a redirect is installed and reports support, its result is returned in place of
        // applyLeftDrawerSlide's.
        if (instantRunRedirect != null && (patchProxyResult = PatchProxy.proxy(p1, this, instantRunRedirect, "1", Object.class, Object.class)).isSupported) {
            return patchProxyResult.result;
        }
        MainHostNavState newState = MainHostNavViewModel.applyLeftDrawerSlide(this.ratio, this.index, (MainHostNavState)p1);
        return newState;
    }
}
