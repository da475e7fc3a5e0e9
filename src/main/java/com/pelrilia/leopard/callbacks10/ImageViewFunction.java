/*
 * Kotlin Function1 that takes a Boolean and returns the result of
 * ImageUtils.viewHolderDownloadImageAsync, called with a Loading widget, a View and a Context
 * captured at construction. A set patch redirect whose result reports isSupported replaces that
 * call entirely.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.Loading;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageViewFunction implements Function1 {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed along unchanged; this class does not show or hide it.
     */
    public Loading loading;
    public View view;
    public Context context;

    public ImageViewFunction(Loading loading, View view, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{loading, view, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument goes to the proxy uncast, so a patch sees the raw Object.
            PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Boolean or null; any other type fails here with
        // ClassCastException before the utility is called.
        return ImageUtils.viewHolderDownloadImageAsync(this.loading, this.view, this.context, (Boolean) value);
    }
}
