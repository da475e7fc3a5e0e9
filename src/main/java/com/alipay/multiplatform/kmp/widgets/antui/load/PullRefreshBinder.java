/*
 * Two-argument callback that takes two strings and passes them, with three Compose MutableState
 * holders captured at construction, to helper calls on AUPullRefreshViewKt, then returns Unit.
 * invoke gives refreshState its string, then offsetState its string, and finally gives
 * contentState a value read back from offsetState. Both methods consult the static patch hook
 * first and skip their body when it handles the call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.load;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class PullRefreshBinder implements Function2 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holders set once by the constructor; invoke reads them on each call and never reassigns
     * them.
     */
    public MutableState refreshState;
    public MutableState offsetState;
    public MutableState contentState;

    public PullRefreshBinder(MutableState refreshState2, MutableState offsetState2, MutableState contentState2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{refreshState2, offsetState2, contentState2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        refreshState = refreshState2;
        offsetState = offsetState2;
        contentState = contentState2;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy argument layout: slots 0 and 1 carry the two values, slots 2 and 3 their
            // parameter types, slot 4 the return type.
            Object[] args = new Object[5];
            args[0] = param1;
            args[2] = Object.class;
            args[1] = param2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Both casts throw ClassCastException for a non-String argument; a null passes through the
        // cast.
        String refreshValue = (String) param1;
        String offsetValue = (String) param2;
        AUPullRefreshViewKt._access$PullRefreshInternal_vWjFdH4$lambda$47(refreshState, refreshValue);
        AUPullRefreshViewKt._access$PullRefreshInternal_vWjFdH4$lambda$50(offsetState, offsetValue);
        // The read of offsetState via lambda$49 comes after the lambda$50 call, so whatever that
        // call leaves in offsetState is what contentState receives.
        AUPullRefreshViewKt._access$PullRefreshInternal_vWjFdH4$lambda$53(contentState, AUPullRefreshViewKt._access$PullRefreshInternal_vWjFdH4$lambda$49(offsetState));
        return Unit.INSTANCE;
    }
}
