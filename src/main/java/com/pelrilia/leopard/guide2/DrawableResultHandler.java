/*
 * Function1 callback bound to one ImageView. Invoking it casts the argument to a Drawable and
 * returns whatever GuideViewAnimationManager.applyUploadIcon gives for that view and drawable.
 * Both the constructor and invoke first offer the work to the static redirect.
 */
package com.pelrilia.leopard.guide2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.guide.GuideViewAnimationManager;

import kotlin.jvm.functions.Function1;

public final class DrawableResultHandler implements Function1 {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect patchRedirect;
    public ImageView imageView;

    public DrawableResultHandler(ImageView imageView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // If the redirect supports the call, its result is returned as is and applyUploadIcon
            // is skipped.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for an argument that is not a Drawable, while a null
        // argument passes the cast as null.
        return GuideViewAnimationManager.applyUploadIcon(this.imageView, (Drawable) obj);
    }
}
