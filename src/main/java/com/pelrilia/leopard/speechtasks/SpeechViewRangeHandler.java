/*
 * Adapts one NoStreamSpeechControl into a Kotlin Function4 that takes a View and three Float
 * values and returns what NoStreamSpeechControl.handleSpeechViewRange returns. invoke first packs
 * its four arguments for the static quickRedirect patch and returns the patch's result when
 * supported. Otherwise invoke casts each argument and calls the static method.
 */
package com.pelrilia.leopard.speechtasks;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl;

import kotlin.jvm.functions.Function4;

public final class SpeechViewRangeHandler implements Function4 {
    public static ChangeQuickRedirect quickRedirect;
    public NoStreamSpeechControl control;

    public SpeechViewRangeHandler(NoStreamSpeechControl noStreamSpeechControl) {
        // An installed patch may take over construction.
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{noStreamSpeechControl});
            // A non-null result gives construction to afterSuper, and control is not assigned
            // below.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.control = noStreamSpeechControl;
    }

    @Override
    public final Object invoke(Object view, Object firstValue, Object secondValue, Object thirdValue) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type.
            Object[] args = new Object[9];
            // With four values the array has nine slots: values at 0 to 3, their types at 4 to 7
            // and the return type at 8.
            args[0] = view;
            args[4] = Object.class;
            args[1] = firstValue;
            args[5] = Object.class;
            args[2] = secondValue;
            args[6] = Object.class;
            args[3] = thirdValue;
            args[7] = Object.class;
            args[8] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each argument must be a View or Float as cast here, or ClassCastException is thrown;
        // nulls pass the casts.
        return NoStreamSpeechControl.handleSpeechViewRange(this.control, (View) view, (Float) firstValue, (Float) secondValue, (Float) thirdValue);
    }
}
