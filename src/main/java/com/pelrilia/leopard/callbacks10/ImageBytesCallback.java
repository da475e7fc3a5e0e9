/*
 * Binds an image view and a load callback, so that a two-argument Kotlin function call with raw
 * bytes and a file continues the load through ImageUtils.loadPictureRawAsync. invoke first lets
 * PatchProxy answer and falls back to the bound state only when the proxy declines.
 */
package com.pelrilia.leopard.callbacks10;

import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import java.io.File;

import kotlin.jvm.functions.Function2;

public final class ImageBytesCallback implements Function2 {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView imageView;
    public ImageUtils.ImageLoadCallback callback;

    public ImageBytesCallback(ImageView imageView, ImageUtils.ImageLoadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments followed by the parameter and return types.
            Object[] args = new Object[5];
            // The slots are written out of order, but the finished array is what counts: p1 and p2
            // sit at 0 and 1, and Object.class fills 2 to 4.
            args[0] = p1;
            args[2] = Object.class;
            args[1] = p2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // p1 must be a byte array and p2 a File, or the casts throw ClassCastException; the two
        // arguments keep their order in the call.
        return ImageUtils.loadPictureRawAsync(this.imageView, this.callback, (byte[]) p1, (File) p2);
    }
}
