/*
 * Three-argument Kotlin function that casts its arguments to String[], int[] and Boolean and
 * passes them, after the bitmap captured at construction, to
 * PreviewHelperComponent.handleRequestResult, returning that call's result. The constructor (key
 * "0") and invoke (key "1") first consult the static hot-patch redirect, and a patched invoke
 * returns the patch's result.
 */
package com.pelrilia.leopard.preview2;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

import kotlin.jvm.functions.Function3;

public final class PreviewHelperRequestResultFunction implements Function3 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap bitmap;

    public PreviewHelperRequestResultFunction(Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object permissions, Object grantResults, Object granted) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type.
            Object[] args = new Object[7];
            // The value at index i has its type at i + 3: permissions at 0 pairs with 3,
            // grantResults at 1 with 4, granted at 2 with 5, and index 6 holds the return type.
            args[0] = permissions;
            args[3] = Object.class;
            args[1] = grantResults;
            args[4] = Object.class;
            args[2] = granted;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // No component is passed here; the static method gets only the bitmap and the three cast
        // arguments, and a wrongly typed argument throws ClassCastException.
        return PreviewHelperComponent.handleRequestResult(bitmap, (String[]) permissions, (int[]) grantResults, (Boolean) granted);
    }
}
