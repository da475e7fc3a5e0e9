/*
 * Zero-argument Kotlin function that, when invoked, calls
 * PreviewHelperComponent.saveBitmapAfterPermission with the component, bitmap, context and
 * notifyDcim flag captured at construction, and returns that call's result. The constructor (key
 * "0") and invoke (key "1") first ask the static hot-patch redirect, and a patched invoke returns
 * the patch's result instead of calling the save method.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

import kotlin.jvm.functions.Function0;

public final class PreviewHelperBitmapFunction implements Function0 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewHelperComponent component;
    public Bitmap bitmap;
    public Context context;
    public boolean notifyDcim;

    public PreviewHelperBitmapFunction(PreviewHelperComponent component, Bitmap bitmap, Context context, boolean notifyDcim) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // notifyDcim is boxed with Boolean.valueOf because the arguments travel in an Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, bitmap, context, Boolean.valueOf(notifyDcim)});
            if (code != null) {
                // A patched constructor returns here, so this code never assigns the four fields.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.bitmap = bitmap;
        this.context = context;
        this.notifyDcim = notifyDcim;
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
        // Each invoke repeats this call with the same captured values; no null checks are made on
        // them first.
        return PreviewHelperComponent.saveBitmapAfterPermission(component, bitmap, context, notifyDcim);
    }
}
