/*
 * Adapts an image load outcome to the AiViewHolder's static handlers, so one class serves as
 * either callback of a load. Kind 0 makes it the failure callback, taking an ImageLoadException;
 * any other kind makes it the success callback, taking the loaded Drawable. The handler's return
 * value is passed back unchanged as the function result.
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

/**
 * Image callback for AiViewHolder.
 */
public final class AiViewHolderImageCallback implements Function1 {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kind of image callback.
     */
    public final int kind;

    /**
     * AiViewHolder instance.
     */
    public final LiveCallSubtitleAdapter.AiViewHolder holder;

    /**
     * Constructor.
     *
     * @param holder AiViewHolder instance.
     * @param kind Kind of image callback.
     */
    public AiViewHolderImageCallback(LiveCallSubtitleAdapter.AiViewHolder holder, int kind) {
        // If an installed patch returns a ConstructorCode, kind and holder come from its field
        // values at indexes 0 and 1 and the arguments are ignored.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.holder = (LiveCallSubtitleAdapter.AiViewHolder) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patched invoke returns its own result and neither handler runs.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Drawable for a non-zero kind and an ImageLoadException for kind
        // 0, otherwise the cast throws ClassCastException.
        if (kind != 0) {
            return LiveCallSubtitleAdapter.AiViewHolder.handleImageLoaded(holder, (Drawable) obj);
        } else {
            return LiveCallSubtitleAdapter.AiViewHolder.handleImageLoadFailed(holder, (ImageLoadException) obj);
        }
    }
}
