/*
 * Pairs a tab target with a tab configuration and, when applied to the current MainHostNavState,
 * yields the state from MainHostNavViewModel.applyTabSelection for that pair. The proxy checks in
 * the constructor and in invoke let an installed redirect replace either step. With no redirect,
 * the fields are simply stored and later forwarded.
 */
package com.pelrilia.leopard.bottomnavi.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavViewModel;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget;
import com.pelrilia.leopard.bottomnavi.mvi.TabConfig;

import kotlin.jvm.functions.Function1;

public final class TabTargetConfigReducer implements Function1 {
    /**
     * Null unless assigned elsewhere, and common to every instance of this class.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    public MainHostTabTarget target;
    public TabConfig config;

    public TabTargetConfigReducer(MainHostTabTarget target, TabConfig config) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, config});
            // With constructor code returned, target and config stay null because the assignments
            // below are skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.target = target;
        this.config = config;
    }

    @Override
    public final Object invoke(Object p1) {
        PatchProxyResult patchProxyResult;
        if (instantRunRedirect != null && (patchProxyResult = PatchProxy.proxy(p1, this, instantRunRedirect, "1", Object.class, Object.class)).isSupported) {
            return patchProxyResult.result;
        }
        // Neither field is checked for null here; both reach applyTabSelection as stored, together
        // with the state cast from p1.
        MainHostNavState newState = MainHostNavViewModel.applyTabSelection(this.target, this.config, (MainHostNavState)p1);
        return newState;
    }
}
