/*
 * Zero-argument Kotlin function that returns the result of
 * SpeechConfig.readLongpressSendDelayTimeMs each time it is invoked. It has no fields. When the
 * static redirect is set, both the constructor and invoke first let PatchProxy handle the call.
 */
package com.pelrilia.leopard.callbacks6;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.SpeechConfig;

import kotlin.jvm.functions.Function0;

public final class SpeechConfigSendDelayFunction implements Function0 {
    public static ChangeQuickRedirect instantRunRedirect;

    public SpeechConfigSendDelayFunction() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // With no captured values, the constructor's only work is this optional hand-off to
            // constructor code via afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The function stores nothing, so each invoke reaches SpeechConfig again.
        return SpeechConfig.readLongpressSendDelayTimeMs();
    }
}
