/*
 * Adapts a one-argument Kotlin function that takes an Integer sound level. It passes the level,
 * with the recognizer captured at construction, to LPVoiceRecognizerNew.forwardSoundLevel and
 * returns that call's result. When the static redirect is set, both the constructor and invoke are
 * first offered to PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.LPVoiceRecognizerNew;

import kotlin.jvm.functions.Function1;

public final class RecognizerIntFunction implements Function1 {
    public static ChangeQuickRedirect instantRunRedirect;
    public LPVoiceRecognizerNew recognizerNew;

    public RecognizerIntFunction(LPVoiceRecognizerNew recognizerNew) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // If constructor code comes back, afterSuper runs and recognizerNew is left unassigned
            // here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recognizerNew});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recognizerNew = recognizerNew;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Integer argument throws ClassCastException here, while null is forwarded as is.
        Integer level = (Integer) p1;
        return LPVoiceRecognizerNew.forwardSoundLevel(this.recognizerNew, level);
    }
}
