/*
 * Adapts one NoStreamSpeechControl into a Kotlin Function3 that takes a View and two Float values
 * and returns whatever NoStreamSpeechControl.handleSpeechTouch returns. invoke first packs its
 * arguments for the static quickRedirect patch, returning the patch's result when it is supported.
 * Otherwise invoke casts the arguments and calls the static method.
 */
package com.pelrilia.leopard.speechtasks;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl;

import kotlin.jvm.functions.Function3;

public final class SpeechTouchHandler implements Function3 {
    public static ChangeQuickRedirect quickRedirect;
    public NoStreamSpeechControl control;

    public SpeechTouchHandler(NoStreamSpeechControl noStreamSpeechControl) {
        // An installed patch may take over construction.
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{noStreamSpeechControl});
            // A non-null result hands construction to afterSuper, and control is not assigned
            // here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.control = noStreamSpeechControl;
    }

    @Override
    public final Object invoke(Object view, Object firstValue, Object secondValue) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type.
            Object[] args = new Object[7];
            // Slots 0 to 2 hold the values, 3 to 5 their declared types and 6 the return type;
            // only the final layout matters, not the assignment order.
            args[0] = view;
            args[3] = Object.class;
            args[1] = firstValue;
            args[4] = Object.class;
            args[2] = secondValue;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // A View and two Floats are expected; any other type fails its cast with
        // ClassCastException, while null values pass the casts.
        return NoStreamSpeechControl.handleSpeechTouch(this.control, (View) view, (Float) firstValue, (Float) secondValue);
    }
}
