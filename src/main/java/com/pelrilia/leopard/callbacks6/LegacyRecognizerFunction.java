/*
 * Adapts a one-argument Kotlin function to LPVoiceRecognizer. The constructor captures the
 * recognizer. invoke casts its argument to String, hands both to
 * LPVoiceRecognizer.onUploadLogResult and returns that call's result. Whenever the static redirect
 * is set, both members first offer the call to PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.LPVoiceRecognizer;

import kotlin.jvm.functions.Function1;

public final class LegacyRecognizerFunction implements Function1 {
    public static ChangeQuickRedirect instantRunRedirect;
    public LPVoiceRecognizer recognizer;

    public LegacyRecognizerFunction(LPVoiceRecognizer recognizer) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // When PatchProxy hands back constructor code, afterSuper runs on this instance and
            // the constructor returns early, so the recognizer assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recognizer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recognizer = recognizer;
    }

    @Override
    public final Object invoke(Object param) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(param, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-String argument throws ClassCastException here, while null passes the cast and
        // reaches onUploadLogResult.
        String logResult = (String) param;
        return LPVoiceRecognizer.onUploadLogResult(this.recognizer, logResult);
    }
}
