/*
 * Adapts a one-argument Kotlin function that takes an Integer intensity. It passes the intensity,
 * together with the LPSpeechRecognizerXUICallback captured at construction, to
 * LPVoiceRecognizerNew.forwardIntensity and returns that call's result. No recognizer instance is
 * held, only the callback. With the static redirect set, both members are first offered to
 * PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI;
import com.pelrilia.leopard.speech.LPVoiceRecognizerNew;

import kotlin.jvm.functions.Function1;

public final class RecognizerCallbackIntFunction implements Function1 {
    public static ChangeQuickRedirect instantRunRedirect;
    public LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback callback;

    public RecognizerCallbackIntFunction(LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback callback) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // The argument, its declared type and the return type are handed over. A supported
            // result replaces the forward below.
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Integer argument throws ClassCastException here.
        Integer intensity = (Integer) p1;
        return LPVoiceRecognizerNew.forwardIntensity(this.callback, intensity);
    }
}
