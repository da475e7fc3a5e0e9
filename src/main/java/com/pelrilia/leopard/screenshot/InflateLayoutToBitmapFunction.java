/*
 * Holds a view, a context and a further Function1 callback until a Bitmap arrives, then passes all
 * four to ScreenShot.onQrBitmapReady and returns whatever that returns. Both construction and
 * invoke yield to a patch when the static redirect is set and the patch accepts the call.
 */
package com.pelrilia.leopard.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.share.ScreenShot;

import kotlin.jvm.functions.Function1;

public final class InflateLayoutToBitmapFunction implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public Context context;
    /**
     * A callback forwarded untouched to the helper; this class never invokes it itself.
     */
    public Function1 callback;

    public InflateLayoutToBitmapFunction(View view, Context context, Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, context, callback});
            if (code != null) {
                // A patched construction skips the three assignments below, so view, context and
                // callback stay null.
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch's result is returned as it is, and the helper below is not called.
            PatchProxyResult result = PatchProxy.proxy(bitmap, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Bitmap or null; any other type fails the cast with
        // ClassCastException.
        return ScreenShot.onQrBitmapReady(this.view, this.context, this.callback, (Bitmap) bitmap);
    }
}
