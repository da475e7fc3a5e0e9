/*
 * Adapts a session into a two-argument Function2. It treats its first argument as a short array
 * and its second as an Integer, and returns LPPTTSession.handleSamples for them unless the patch
 * redirect supplies the result.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

import kotlin.jvm.functions.Function2;

public final class SessionInvokeFunction implements Function2 {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;

    public SessionInvokeFunction(LPPTTSession session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
    }

    @Override
    public final Object invoke(Object shorts, Object integer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments followed by the parameter and return types
            Object[] args = new Object[5];
            args[0] = shorts;
            // Slots are written out of index order, but each of the five is set before the array
            // reaches the proxy.
            args[2] = Object.class;
            args[1] = integer;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Either cast throws ClassCastException on a wrong type; a null array passes the cast and
        // goes to handleSamples.
        return LPPTTSession.handleSamples(session, (short[]) shorts, (Integer) integer);
    }
}
