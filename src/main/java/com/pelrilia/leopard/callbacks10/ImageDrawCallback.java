/*
 * Two-argument Kotlin function that treats its arguments as a Drawable and a Boolean, hands them
 * to ImageUtils.loadPictureImageSuccess and returns its result; an installed hot-patch redirect
 * may answer in its place.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function2;

public final class ImageDrawCallback implements Function2 {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stateless, so without a redirect this constructor is empty.
     */
    public ImageDrawCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 carry the two arguments, slots 2 and 3 their declared types and slot 4
            // the declared return type, all Object because of the generic Function2 signature.
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Either cast throws ClassCastException on a wrong type, while null passes both casts and
        // reaches ImageUtils unchanged.
        return ImageUtils.loadPictureImageSuccess((Drawable) obj, (Boolean) obj2);
    }
}
