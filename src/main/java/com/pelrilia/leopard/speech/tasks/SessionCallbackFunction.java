/*
 * Adapts a session and a wrapped Function1 into a Function1 whose invoke casts its argument to
 * Integer, passes all three to LPPTTSession.handleCallback and returns that result.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

import kotlin.jvm.functions.Function1;

public final class SessionCallbackFunction implements Function1 {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;
    public Function1 callback;

    public SessionCallbackFunction(LPPTTSession session, Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(i, this, redirect, "1", Object.class, Object.class);
            // A supported patch result replaces the whole call, and its result is returned without
            // the cast or handleCallback.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast fails with ClassCastException for a non-Integer argument; null passes the cast
        // and reaches handleCallback.
        return LPPTTSession.handleCallback(session, callback, (Integer) i);
    }
}
