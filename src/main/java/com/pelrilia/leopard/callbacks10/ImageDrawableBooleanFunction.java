/*
 * Stateless Function2 that forwards a Drawable and a Boolean to
 * ImageUtils.loadPictureImageFinished and returns its result. A non-null static changeRedirect may
 * answer invoke instead, and it may run constructor code in place of the empty constructor body.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function2;

public final class ImageDrawableBooleanFunction implements Function2 {
    public static ChangeQuickRedirect changeRedirect;

    public ImageDrawableBooleanFunction() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object drawable, Object bool) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // Arguments followed by the two parameter types and the return type
            Object[] args = new Object[]{drawable, bool, Object.class, Object.class, Object.class};
            // With two arguments the packed-array overload of PatchProxy.proxy is used, unlike the
            // one-argument callbacks that pass the argument and its types separately.
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Either cast throws ClassCastException on a wrong type, while nulls pass through
        // unchanged.
        return ImageUtils.loadPictureImageFinished((Drawable) drawable, (Boolean) bool);
    }
}
