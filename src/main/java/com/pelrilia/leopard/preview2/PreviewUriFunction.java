/*
 * Binds a bitmap, a context, a flag and a helper component, so that a Kotlin callback receiving a
 * Uri can call PreviewHelperComponent.onGallerySaveSucceeded with all five values. invoke returns
 * the patch's result when a patch under id "1" reports isSupported, and otherwise returns the
 * component's result.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

import kotlin.jvm.functions.Function1;

public final class PreviewUriFunction implements Function1 {
    // Set by the hot-patch framework to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap bitmap;
    public Context context;
    public boolean flag;
    public PreviewHelperComponent helperComponent;

    /**
     * The fields are held in the order bitmap, context, flag, component, which differs from
     * PreviewBitmapFunction, so arguments must follow each target's own signature. If a patch
     * handles construction, none of them is set here.
     */
    public PreviewUriFunction(Bitmap bitmap, Context context, boolean flag, PreviewHelperComponent helperComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, context, Boolean.valueOf(flag), helperComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bitmap = bitmap;
        this.context = context;
        this.flag = flag;
        this.helperComponent = helperComponent;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Uri or null, or the cast throws ClassCastException; it goes last,
        // after the four bound values.
        return PreviewHelperComponent.onGallerySaveSucceeded(this.bitmap, this.context, this.flag, this.helperComponent, (Uri) it);
    }
}
