/*
 * Zero-argument Kotlin function that, when invoked, calls
 * PreviewHelperComponent.onDownloadPermissionGranted with the component, drawable and context
 * captured at construction, and returns that call's result. The constructor (key "0") and invoke
 * (key "1") first consult the static hot-patch redirect, and a patched invoke returns the patch's
 * result in place of the call.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

import kotlin.jvm.functions.Function0;

public final class PreviewHelperDrawableFunction implements Function0 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewHelperComponent component;
    public Drawable drawable;
    public Context context;

    public PreviewHelperDrawableFunction(PreviewHelperComponent component, Drawable drawable, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, drawable, context});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor returns here, so this code never assigns the three fields.
                return;
            }
        }
        this.component = component;
        this.drawable = drawable;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each invoke repeats this call with the same captured values; none of them is checked for
        // null here.
        return PreviewHelperComponent.onDownloadPermissionGranted(component, drawable, context);
    }
}
