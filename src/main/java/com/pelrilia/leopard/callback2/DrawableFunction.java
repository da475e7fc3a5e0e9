/*
 * Kotlin one-argument function that casts its argument to Drawable and returns the result of
 * InputPanelComponent.onVoiceDrawableReady for the held panel and that drawable. A hot patch may
 * supply the result instead.
 */
package com.pelrilia.leopard.callback2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function1;

public final class DrawableFunction implements Function1<Object, Object> {
    // Set by the hot-patch runtime; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    /**
     * Patch constructor code, when returned, runs afterSuper and skips the panel assignment.
     */
    public DrawableFunction(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    /**
     * The patch receives the raw argument before any cast, and its result is returned unchanged.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-Drawable argument throws ClassCastException here; a null passes the cast and is
        // forwarded as null.
        return InputPanelComponent.onVoiceDrawableReady(this.panel, (Drawable) obj);
    }
}
