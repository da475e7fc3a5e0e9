/*
 * Adapts a zero-argument Kotlin function. invoke calls LPVoiceRecognizerNew.forwardFirstAudio with
 * the recognizer captured at construction and returns that call's result. When the static redirect
 * is set, the constructor and invoke each first let PatchProxy handle the call.
 */
package com.pelrilia.leopard.callbacks6;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.LPVoiceRecognizerNew;

import kotlin.jvm.functions.Function0;

public final class RecognizerResultFunction implements Function0 {
    public static ChangeQuickRedirect instantRunRedirect;
    public LPVoiceRecognizerNew recognizerNew;

    public RecognizerResultFunction(LPVoiceRecognizerNew recognizerNew) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs afterSuper and ends construction, so recognizerNew
            // is not assigned below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recognizerNew});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recognizerNew = recognizerNew;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Only the instance, the key and the return type are passed, because invoke takes no
            // arguments.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LPVoiceRecognizerNew.forwardFirstAudio(this.recognizerNew);
    }
}
