/*
 * Adapts one NoStreamSpeechControl into a Kotlin Function1 that takes a View and returns
 * NoStreamSpeechControl.handleSpeechView's result. invoke lets the static quickRedirect patch
 * answer first, then casts the argument and calls the static method.
 */
package com.pelrilia.leopard.speechtasks;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl;

import kotlin.jvm.functions.Function1;

public final class SpeechViewHandler implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public NoStreamSpeechControl control;

    public SpeechViewHandler(NoStreamSpeechControl noStreamSpeechControl) {
        // An installed patch may take over construction.
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{noStreamSpeechControl});
            // A ConstructorCode from the patch means afterSuper builds the object and control is
            // left unassigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.control = noStreamSpeechControl;
    }

    @Override
    public final Object invoke(Object view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // This PatchProxy overload takes the single argument with its parameter type and
            // return type, both Object, directly instead of an array.
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-View argument fails the cast with ClassCastException; null passes it.
        return NoStreamSpeechControl.handleSpeechView(this.control, (View) view);
    }
}
