/*
 * Stateless Function0 whose invoke returns the result of
 * ClipboardShareLinkRecognizer.recognizeClipboardThunk. Before doing its own work, each member
 * consults the static patch redirect and steps aside when the patch handles the call.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import kotlin.jvm.functions.Function0;

/**
 * 无参回调，转发给 ClipboardShareLinkRecognizer
 */
public final class ClipboardRecognizeThunk implements Function0 {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The body is only the patch check, because the class carries no state. afterSuper runs on
     * this instance when the patch supplies a ConstructorCode.
     */
    public ClipboardRecognizeThunk() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result is returned unchanged, so callers may receive the patch's
            // value instead of the recognizer's.
            if (result.isSupported) {
                return result.result;
            }
        }
        return ClipboardShareLinkRecognizer.recognizeClipboardThunk();
    }
}
