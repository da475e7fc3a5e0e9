/*
 * Wraps PreviewImageLayout.onImageLoaded for one captured layout as a two-argument Kotlin function
 * taking a Drawable and a Boolean. invoke() returns the patch's result when the patch supports the
 * call; otherwise it casts both arguments and returns whatever onImageLoaded returns.
 */
package com.pelrilia.leopard.async;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

import kotlin.jvm.functions.Function2;

public final class PreviewDrawableFunction implements Function2 {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreviewImageLayout layout;

    public PreviewDrawableFunction(PreviewImageLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the patch supplies constructor code, leaving layout null.
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object drawable, Object flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their types and the return type.
            Object[] args = new Object[5];
            args[0] = drawable;
            args[1] = flag;
            // All three type slots are Object because invoke() is declared over raw Object
            // parameters.
            args[2] = Object.class;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments of another type throw ClassCastException here; a null flag passes the Boolean
        // cast unchanged.
        return PreviewImageLayout.onImageLoaded(this.layout, (Drawable) drawable, (Boolean) flag);
    }
}
