/*
 * Adapts PreviewImageComponent.onImageLoadSuccess to a two-argument Kotlin function. It binds the
 * image component from construction and takes the drawable and a gif flag as arguments. invoke
 * checks the static hot-patch redirect first and returns the patch result when it is supported.
 */
package com.pelrilia.leopard.preview2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewImageComponent;

import kotlin.jvm.functions.Function2;

public final class PreviewImageDrawableFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageComponent imageComponent;

    public PreviewImageDrawableFunction(PreviewImageComponent imageComponent) {
        // A loaded hot patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageComponent = imageComponent;
    }

    @Override
    public final Object invoke(Object image, Object isGif) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the two arguments, and slots 2 to 4 hold Object.class. These are
            // the same parameter and return types that the single-argument proxy calls pass
            // separately.
            Object[] args = new Object[5];
            args[0] = image;
            args[2] = Object.class;
            args[1] = isGif;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The casts throw ClassCastException for arguments of other types, while null values pass
        // the casts unchanged.
        return PreviewImageComponent.onImageLoadSuccess(this.imageComponent, (Drawable) image, (Boolean) isGif);
    }
}
