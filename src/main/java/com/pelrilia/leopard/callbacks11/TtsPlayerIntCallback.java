/*
 * Stateless one-argument Kotlin function that converts an Integer argument through
 * TTSPlayerV2Plugin.toCharSequence and returns the result. If a patch on the static redirect
 * supports the call, the patch returns its own result instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.TTSPlayerV2Plugin;

import kotlin.jvm.functions.Function1;

public final class TtsPlayerIntCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Integer argument throws ClassCastException; null passes the cast and reaches the
        // plugin method.
        return TTSPlayerV2Plugin.toCharSequence((Integer) obj);
    }

    public TtsPlayerIntCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No argument array is built because the constructor takes no parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
