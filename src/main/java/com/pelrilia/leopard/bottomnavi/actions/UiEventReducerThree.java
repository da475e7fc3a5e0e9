/*
 * Stores one UIEvent and, when applied to the current MainHostNavState, returns the state from
 * MainHostNavViewModel.applyLeftMenuVisible. FlagReducer instead supplies a plain boolean to
 * applyLeftMenuVisibleFlag; this class supplies the whole event.
 */
package com.pelrilia.leopard.bottomnavi.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavViewModel;
import com.pelrilia.leopard.mvi.vm.UIEvent;

import kotlin.jvm.functions.Function1;

public final class UiEventReducerThree implements Function1 {
    public static ChangeQuickRedirect instantRunRedirect;

    public UIEvent event;

    public UiEventReducerThree(UIEvent event) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{event});
            // Returning constructor code skips the assignment below, so event is left null unless
            // afterSuper fills it.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.event = event;
    }

    @Override
    public final Object invoke(Object p1) {
        PatchProxyResult patchProxyResult;
        // With a redirect installed that reports support, its result replaces the call to
        // applyLeftMenuVisible.
        if (instantRunRedirect != null && (patchProxyResult = PatchProxy.proxy(p1, this, instantRunRedirect, "1", Object.class, Object.class)).isSupported) {
            return patchProxyResult.result;
        }
        MainHostNavState newState = MainHostNavViewModel.applyLeftMenuVisible(this.event, (MainHostNavState)p1);
        return newState;
    }
}
