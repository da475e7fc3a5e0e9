/*
 * Binds a view and a context so that a Boolean delivered later can be passed with them to
 * ImageUtils.viewHolderDownloadImageFinished, whose return value invoke hands back. The
 * constructor and invoke each defer to the static changeRedirect when it is set and claims the
 * call.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageBooleanCallback implements Function1 {
    public static ChangeQuickRedirect changeRedirect;
    public Context context;
    public View view;

    public ImageBooleanCallback(View view, Context context) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the redirect's constructor code ran, which leaves both fields null at
        // invoke.
        this.view = view;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object bool) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(bool, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a Boolean or null; any other type throws ClassCastException before
        // ImageUtils is reached.
        return ImageUtils.viewHolderDownloadImageFinished(this.view, this.context, (Boolean) bool);
    }
}
