/*
 * Wraps a LiveCallViewModel as a Kotlin one-argument function over LiveCallComponentState. invoke
 * hands the view model and the incoming state to one of three static reducers and returns whatever
 * that reducer returns, so the type fixed at construction decides which state transformation this
 * function performs.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallComponentState;
import com.pelrilia.leopard.livecall.container.LiveCallViewModel;

import kotlin.jvm.functions.Function1;

public final class LiveCallStateFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    /**
     * Passed as the first argument to every reducer, so all three work on the same view model.
     */
    public final LiveCallViewModel viewModel;

    public LiveCallStateFunction(LiveCallViewModel viewModel, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.viewModel = (LiveCallViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported redirect receives the raw argument and supplies the result itself.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // type selects which state reducer of the view model runs
        switch (this.type) {
            // obj is cast without a check, so an argument of any other type throws
            // ClassCastException, while null passes the cast and reaches the reducer.
            case 0:
                return LiveCallViewModel.stateReducer0(this.viewModel, (LiveCallComponentState) obj);
            case 1:
                return LiveCallViewModel.stateReducer1(this.viewModel, (LiveCallComponentState) obj);
            // Every type other than 0 and 1 uses the third reducer.
            default:
                return LiveCallViewModel.stateReducer2(this.viewModel, (LiveCallComponentState) obj);
        }
    }
}
