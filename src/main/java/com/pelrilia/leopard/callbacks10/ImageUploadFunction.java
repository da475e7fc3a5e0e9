/*
 * Binds a context and an ImageUtils.ImageUploadCallback into a two-argument Kotlin function. Image
 * bytes and a file passed to invoke go, with both captured values, to ImageUtils.handleImageData,
 * whose return value becomes invoke's result. When the static redirect is set, it can replace
 * either the constructor body or invoke.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import java.io.File;

import kotlin.jvm.functions.Function2;

public final class ImageUploadFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ImageUtils.ImageUploadCallback callback;

    public ImageUploadFunction(Context context, ImageUtils.ImageUploadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns a ConstructorCode, afterSuper runs and context and callback
            // stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object bytes, Object file) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the two arguments, slots 2 and 3 their declared types, and slot 4
            // the return type. Filling them out of order still gives that layout.
            Object[] args = new Object[5];
            args[0] = bytes;
            args[2] = Object.class;
            args[1] = file;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // bytes must be a byte[] and file a File, or null. Any other type makes the cast throw a
        // ClassCastException before handleImageData is reached.
        return ImageUtils.handleImageData(this.context, this.callback, (byte[]) bytes, (File) file);
    }
}
