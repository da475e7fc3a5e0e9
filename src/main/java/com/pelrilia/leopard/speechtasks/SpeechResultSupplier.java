/*
 * Adapts one NoStreamSpeechControl into a Kotlin Function0 whose invoke returns the value of
 * NoStreamSpeechControl.supplySpeechResult for it. The constructor and invoke each let the static
 * quickRedirect patch act first.
 */
package com.pelrilia.leopard.speechtasks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl;

import kotlin.jvm.functions.Function0;

public final class SpeechResultSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public NoStreamSpeechControl control;

    public SpeechResultSupplier(NoStreamSpeechControl noStreamSpeechControl) {
        // An installed patch may take over construction.
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode makes afterSuper finish construction, leaving control
            // unassigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{noStreamSpeechControl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.control = noStreamSpeechControl;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Key 1 with Object as the declared return type; a supported result is returned
            // instead of calling supplySpeechResult.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Unlike the Runnable wrappers, there is no DexAOPCenter flag check on this path.
        return NoStreamSpeechControl.supplySpeechResult(this.control);
    }
}
