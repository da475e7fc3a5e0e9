/*
 * Adapts a one-argument Kotlin function so that it passes a drawable, together with the ImageView
 * captured at construction, to AigcPromptRecommendComponent.dispatchIconDrawable and returns that
 * call's result. Both the constructor and invoke first check the shared static quickRedirect. When
 * it is set and PatchProxy takes the call, the patched path replaces the normal body.
 */
package com.pelrilia.leopard.aigc;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendComponent;

import kotlin.jvm.functions.Function1;

public final class PromptDrawableCallback implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public ImageView imageView;

    public PromptDrawableCallback(ImageView imageView) {
        if (quickRedirect != null) {
            // If PatchProxy returns a code object, afterSuper runs on this instance and the
            // constructor returns before imageView is assigned, so the field stays null unless
            // that code sets it.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{imageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object drawable) {
        if (quickRedirect != null) {
            // An unsupported proxy result falls through to the direct dispatch below.
            PatchProxyResult proxy = PatchProxy.proxy(drawable, this, quickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a Drawable or null. Any other type throws ClassCastException before
        // dispatch.
        return AigcPromptRecommendComponent.dispatchIconDrawable(this.imageView, (Drawable) drawable);
    }
}
