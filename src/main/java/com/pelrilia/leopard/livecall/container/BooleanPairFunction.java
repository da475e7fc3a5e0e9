/*
 * Captures two booleans at construction and, when invoked with a LiveCallComponentState, passes
 * them with that state to LiveCallViewModelSubscriber.applyNetworkDisconnect and returns its
 * result. Both the constructor and invoke first consult the static quickRedirect hook, which can
 * replace their normal bodies.
 */
package com.pelrilia.leopard.livecall.container;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class BooleanPairFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public boolean firstFlag;
    public boolean secondFlag;

    public BooleanPairFunction(boolean firstFlag, boolean secondFlag) {
        super();
        ChangeQuickRedirect redirect = BooleanPairFunction.quickRedirect;
        // When the hook returns constructor code, the early return skips the two field assignments
        // below.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object state) {
        ChangeQuickRedirect quickRedirect = BooleanPairFunction.quickRedirect;
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(state, this, quickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // The cast throws ClassCastException if state is not a LiveCallComponentState.
        return LiveCallViewModelSubscriber.applyNetworkDisconnect(this.firstFlag, this.secondFlag, ((LiveCallComponentState)state));
    }
}
