/*
 * Turns an image-load outcome for a LiveCallSubtitleAdapter.UserViewHolder into a single-argument
 * function, and a mode fixed at construction chooses success or failure handling. A non-zero mode
 * treats the argument as a loaded Drawable and calls onImageLoaded. Mode 0 treats it as an
 * ImageLoadException and calls onImageLoadFailed. The function returns the result of that call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleAdapter;

import kotlin.jvm.functions.Function1;

public final class UserViewHolderFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Despite its name this is a mode flag: 0 selects the failure path, and any other value
     * selects the success path.
     */
    public final int userViewHolderFunction;
    public final LiveCallSubtitleAdapter.UserViewHolder userViewHolder;

    @Override
    public final Object invoke(Object object) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Passing the wrong object type for the mode, such as a Drawable with mode 0, throws
        // ClassCastException.
        if (this.userViewHolderFunction != 0) {
            Drawable drawable = (Drawable) object;
            return LiveCallSubtitleAdapter.UserViewHolder.onImageLoaded(this.userViewHolder, drawable);
        }
        ImageLoadException imageLoadException = (ImageLoadException) object;
        return LiveCallSubtitleAdapter.UserViewHolder.onImageLoadFailed(this.userViewHolder, imageLoadException);
    }

    public UserViewHolderFunction(LiveCallSubtitleAdapter.UserViewHolder userViewHolderVar, int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userViewHolderVar, Integer.valueOf(n)});
            if (code != null) {
                // Slot 0 of the ConstructorCode feeds the mode and slot 1 the view holder. Both
                // final fields must be assigned on this path before it returns.
                this.userViewHolderFunction = (Integer) code.getFieldValue(0);
                this.userViewHolder = (LiveCallSubtitleAdapter.UserViewHolder) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.userViewHolderFunction = n;
        this.userViewHolder = userViewHolderVar;
    }
}
