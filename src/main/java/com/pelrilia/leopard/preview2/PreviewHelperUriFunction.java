/*
 * One-argument Kotlin function that passes its argument, cast to Uri, and the context captured at
 * construction to PreviewHelperComponent.showDownloadSuccess, and returns that call's result. The
 * constructor (key "0") and invoke (key "1") first consult the static hot-patch redirect, and a
 * patched invoke returns the patch's result.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;
import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

import kotlin.jvm.functions.Function1;

public final class PreviewHelperUriFunction implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public PreviewHelperUriFunction(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor returns here, so this code never assigns context.
                return;
            }
        }
        this.context = context;
    }

    @Override
    public final Object invoke(Object uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(uri, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Uri argument fails this cast with ClassCastException; a null argument passes the
        // cast as null.
        return PreviewHelperComponent.showDownloadSuccess(context, (Uri) uri);
    }
}
