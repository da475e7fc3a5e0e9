/*
 * Adapts a two-argument Kotlin function to the image-ready handler. invoke casts its arguments to
 * a Drawable and a Boolean and passes them, with the logger captured at construction, to
 * ViewExtensionKt.onLoadImageReady. Each entry point first offers the call to the static
 * quickRedirect hook, and a result the hook supports replaces the normal body.
 */
package com.pelrilia.leopard.click;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.extension.ViewExtensionKt;
import com.pelrilia.leopard.infra.log.api.Logger;

import kotlin.jvm.functions.Function2;

public final class DrawableLoadCallback implements Function2 {
    public static ChangeQuickRedirect quickRedirect;

    public Logger logger;

    public DrawableLoadCallback(Logger logger) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{logger});
            if (code != null) {
                code.afterSuper(this);
                // Once the hook's constructor code has run, this return skips the assignment
                // below, so logger is set only if that code sets it.
                return;
            }
        }

        this.logger = logger;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // arguments, then their types, then the return type
            PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }

        // A first argument that is not a Drawable, or a second that is not a Boolean, throws
        // ClassCastException here. Whatever onLoadImageReady returns is returned unchanged.
        Drawable drawable = (Drawable)first;
        Boolean flag = (Boolean)second;
        return ViewExtensionKt.onLoadImageReady(this.logger, drawable, flag);
    }
}
