/*
 * Adapts a two-argument Kotlin function so that an image load result reaches
 * ImageUtils.loadPictureRawImage. invoke casts its arguments to a byte array and a File, then
 * passes them with the ImageView and callback stored at construction. Both the constructor and
 * invoke first offer the call to PatchProxy whenever the static $redirectTarget is non-null.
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

public final class ImageFileLoadHandler implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;

    public ImageUtils.ImageLoadCallback callback;

    public ImageView imageView;

    public ImageFileLoadHandler(ImageView imageView, ImageUtils.ImageLoadCallback callback) {
        // If PatchProxy hands back a ConstructorCode, afterSuper runs on this object and the
        // method returns before assigning imageView and callback here.
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{imageView, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object bytes, Object file) {
        // With no redirect target, PatchProxy is never consulted and the local body always runs.
        if ($redirectTarget != null) {
            // Arguments, then their types, then the return type.
            PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{bytes, file, Object.class, Object.class, Object.class}, this, $redirectTarget, "1");
            if (redirectResult.isSupported) {
                return redirectResult.result;
            }
        }
        // The casts throw ClassCastException for any other argument types, while null passes them
        // unchanged; the utility's return value becomes this function's result.
        return ImageUtils.loadPictureRawImage(this.imageView, this.callback, (byte[]) bytes, (File) file);
    }
}
