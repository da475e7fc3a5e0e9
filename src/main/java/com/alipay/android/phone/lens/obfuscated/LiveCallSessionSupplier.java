/*
 * Wraps one of two static LiveCallSession calls on a captured session in a Kotlin Function0,
 * running it only when invoke() is called and returning its result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.session.LiveCallSession;

import kotlin.jvm.functions.Function0;

public final class LiveCallSessionSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Selects which session action invoke() runs
    public final int kind;
    public final LiveCallSession session;

    public LiveCallSessionSupplier(LiveCallSession session, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the PatchProxy path the final fields come from ConstructorCode slot 0 for kind
            // and slot 1 for session.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.session = (LiveCallSession) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported PatchProxy result is returned instead of running either session call.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any non-zero kind, not only 1, calls stateHandlerFor; only 0 reaches
        // getPowerSessionSummary.
        if (this.kind != 0) {
            return LiveCallSession.stateHandlerFor(this.session);
        }
        return LiveCallSession.getPowerSessionSummary(this.session);
    }
}
