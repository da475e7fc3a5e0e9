/*
 * Maps an integer chosen at construction to one of fourteen static state transforms. When invoked,
 * it applies that transform to the given LiveCallComponentState and returns the result. Indexes 0
 * and 1 reset state through the dispatchUIEvent and connect-timeout holders. Indexes 2 to 11 call
 * LiveCallViewModel$subscribe$1 methods, and 12 plus every other value call
 * LiveCallViewModel$subscribeRTC$1$1 methods. Construction and invoke each consult the static
 * quickRedirect hook first.
 */
package com.pelrilia.leopard.livecall.container;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class StateSelectorFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Only 0 to 12 select a specific branch; any other value, such as 13 or -1, selects
     * applyTipsState.
     */
    public final int caseIndex;

    public StateSelectorFunction(int caseIndex) {
        super();
        ChangeQuickRedirect redirect = StateSelectorFunction.quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(caseIndex)});
            if (code != null) {
                // Because caseIndex is final, the hook path must still assign it, here from the
                // hook's first field value.
                this.caseIndex = ((Integer)code.getFieldValue(0)).intValue();
                code.afterSuper(this);
                return;
            }
        }

        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object state) {
        ChangeQuickRedirect quickRedirect = StateSelectorFunction.quickRedirect;
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(state, this, quickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // The selector never changes after construction, so one instance always applies the same
        // transform. A different index needs a different instance.
        switch(this.caseIndex) {
            case 0: {
                return LiveCallViewModel$dispatchUIEvent$5.resetState(((LiveCallComponentState)state));
            }
            case 1: {
                return LiveCallViewModel$startConnectTimeoutTask$1.resetState(((LiveCallComponentState)state));
            }
            case 2: {
                return LiveCallViewModel$subscribe$1.applyRtcConnectedTips(((LiveCallComponentState)state));
            }
            case 3: {
                return LiveCallViewModel$subscribe$1.applyTipsSecond(((LiveCallComponentState)state));
            }
            case 4: {
                return LiveCallViewModel$subscribe$1.applyResetStateA(((LiveCallComponentState)state));
            }
            case 5: {
                return LiveCallViewModel$subscribe$1.applyResetStateB(((LiveCallComponentState)state));
            }
            case 6: {
                return LiveCallViewModel$subscribe$1.applyTipsNine(((LiveCallComponentState)state));
            }
            case 7: {
                return LiveCallViewModel$subscribe$1.applyClearText(((LiveCallComponentState)state));
            }
            case 8: {
                return LiveCallViewModel$subscribe$1.applyTipsSeven(((LiveCallComponentState)state));
            }
            case 9: {
                return LiveCallViewModel$subscribe$1.applyTipsFive(((LiveCallComponentState)state));
            }
            case 10: {
                return LiveCallViewModel$subscribe$1.applyTipsFour(((LiveCallComponentState)state));
            }
            case 11: {
                return LiveCallViewModel$subscribe$1.applyClearAll(((LiveCallComponentState)state));
            }
            case 12: {
                return LiveCallViewModel$subscribeRTC$1$1.applyReadyTips(((LiveCallComponentState)state));
            }
            // Because every out-of-range index lands here, a mistyped index yields applyTipsState
            // instead of an error.
            default: {
                return LiveCallViewModel$subscribeRTC$1$1.applyTipsState(((LiveCallComponentState)state));
            }
        }
    }
}
