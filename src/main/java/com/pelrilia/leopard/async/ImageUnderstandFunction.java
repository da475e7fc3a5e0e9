/*
 * Adapts ImageUnderstandCallback.understandImage to Kotlin's one-argument function type. It
 * carries no fields, so any two instances behave the same. Before the call, the static patch
 * redirect may take over and return its own result.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.widget.ImageUnderstandCallback;

import kotlin.jvm.functions.Function1;

/**
 * Stateless function that hands an ImageContent to
 * ImageUnderstandCallback.understandImage.
 */
public final class ImageUnderstandFunction implements Function1 {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageUnderstandFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no constructor arguments, the proxy gets only the redirect and key. A
            // ConstructorCode result runs afterSuper and returns early, which skips nothing here
            // because there are no fields.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-ImageContent argument throws ClassCastException, and null is passed through to
        // understandImage unchanged.
        ImageContent p1 = (ImageContent) obj;
        return ImageUnderstandCallback.understandImage(p1);
    }
}
