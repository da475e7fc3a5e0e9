/*
 * Adapts a three-argument Kotlin function to LPVoiceRecognizerNew. It captures a recognizer and an
 * LPSpeechRecognizerXUICallback. It then forwards a String, a Boolean and an ErrorCode, together
 * with both captured values, to LPVoiceRecognizerNew.forwardNoStreamResult and returns that call's
 * result. With the static redirect set, the constructor and invoke are first offered to
 * PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.middleware.speech.ErrorCode;
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI;
import com.pelrilia.leopard.speech.LPVoiceRecognizerNew;

import kotlin.jvm.functions.Function3;

public final class RecognizerCallbackFunction implements Function3 {
    public static ChangeQuickRedirect instantRunRedirect;
    public LPVoiceRecognizerNew recognizerNew;
    public LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback callback;

    public RecognizerCallbackFunction(LPVoiceRecognizerNew recognizerNew,
            LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback callback) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // When PatchProxy returns constructor code, afterSuper runs on this instance and
            // neither field is assigned below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recognizerNew, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recognizerNew = recognizerNew;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Arguments, then their parameter types, then the return type
            Object[] args = new Object[7];
            args[0] = p1;
            args[3] = Object.class;
            args[1] = p2;
            args[4] = Object.class;
            args[2] = p3;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The casts assume the caller passes exactly these three types in this order. Any other
        // type throws ClassCastException before forwarding, while nulls pass through.
        String text = (String) p1;
        Boolean flag = (Boolean) p2;
        ErrorCode errorCode = (ErrorCode) p3;
        return LPVoiceRecognizerNew.forwardNoStreamResult(this.recognizerNew, this.callback, text, flag, errorCode);
    }
}
