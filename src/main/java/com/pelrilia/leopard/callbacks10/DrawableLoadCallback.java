/*
 * Binds a path, a size limit and a load callback, so that a one-argument Kotlin function call with
 * a Drawable finishes the load through ImageUtils.loadBitmapFinished. invoke first lets PatchProxy
 * answer, and the bound state reaches ImageUtils only when the proxy declines.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class DrawableLoadCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String path;
    public int maxSize;
    public ImageUtils.ImageLoadCallback callback;

    public DrawableLoadCallback(String path, int maxSize, ImageUtils.ImageLoadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // maxSize is boxed because the proxy takes its arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{path, Integer.valueOf(maxSize), callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.path = path;
        this.maxSize = maxSize;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a Drawable, while null
        // passes through. Whatever loadBitmapFinished returns becomes the function's result.
        return ImageUtils.loadBitmapFinished(this.path, this.maxSize, this.callback, (Drawable) it);
    }
}
