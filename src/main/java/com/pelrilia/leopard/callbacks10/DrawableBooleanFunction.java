/*
 * Adapts ImageUtils.loadPictureImageSelected to a two-argument Kotlin function and holds no state
 * of its own. invoke returns the patch result when the static redirect is set and reports the call
 * supported. Otherwise it casts both arguments and returns the helper's result.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function2;

public final class DrawableBooleanFunction implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;

    public DrawableBooleanFunction() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // A non-null ConstructorCode means the patch owns construction; there are no fields to
            // skip here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object drawable, Object bo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Arguments, then their types, then the return type
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable, bo, Object.class, Object.class, Object.class}, this, redirect, "1");
            // A supported patch result replaces the helper call entirely, including the value
            // returned to the caller.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The casts run before the call, so a first argument that is not a Drawable, or a second
        // that is not a Boolean, fails with ClassCastException.
        return ImageUtils.loadPictureImageSelected((Drawable) drawable, (Boolean) bo);
    }
}
