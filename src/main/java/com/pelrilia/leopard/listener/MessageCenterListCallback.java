/*
 * A Kotlin one-argument function that passes a List, with the MessageCenterActivity captured at
 * construction, to MessageCenterActivity.onNextPageLoaded, and returns that call's result. The
 * static patch hook is checked before construction and before each invoke.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MessageCenterListCallback implements Function1 {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and read on every invoke; nothing in this class reassigns it.
     */
    public MessageCenterActivity activity;

    public MessageCenterListCallback(MessageCenterActivity a) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{a});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = a;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When isSupported is true, the patch's result is returned unchanged and
            // onNextPageLoaded is skipped.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // This is a raw List cast, so only the container type is checked, not its elements. A
        // non-List argument throws ClassCastException, and null passes through.
        return MessageCenterActivity.onNextPageLoaded(activity, (List) it);
    }
}
