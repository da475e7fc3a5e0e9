/*
 * Kotlin no-argument function that calls ThinkItemViewDelegate.rotateFollowIcon with the captured
 * ImageView and float, then returns Unit. A set static patchRedirect whose proxy marks the call as
 * supported returns the proxy's result instead.
 */
package com.pelrilia.leopard.callbacks4;

import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ThinkItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class ThinkImageScaleFunction implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public ImageView imageView;
    /**
     * This is a primitive float, so it is boxed with Float.valueOf to fit into the Object array
     * passed to the proxy.
     */
    public float scale;

    public ThinkImageScaleFunction(ImageView imageView, float scale) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView, Float.valueOf(scale)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
        this.scale = scale;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        ThinkItemViewDelegate.rotateFollowIcon(this.imageView, this.scale);
        // Unit.INSTANCE is the value returned on this path, whatever rotateFollowIcon does.
        return kotlin.Unit.INSTANCE;
    }
}
