/*
 * Two-argument Kotlin function that treats its arguments as a Drawable and a Boolean, then returns
 * whatever ImageUtils.loadPictureFileImageSuccess returns. A set patch redirect can replace the
 * result before that call is made.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function2;

public final class DrawableBooleanFunction2 implements Function2 {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The class holds no state, so without a patch the constructor does nothing.
     */
    public DrawableBooleanFunction2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object drawable, Object flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array is filled out of slot order. Slots 0 and 1 hold the two arguments, and
            // slots 2 to 4 all hold Object.class, so only the final contents reach the proxy.
            Object[] args = new Object[5];
            args[0] = drawable;
            args[2] = Object.class;
            args[1] = flag;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            // When the patch reports isSupported, its result is returned in place of the
            // ImageUtils call.
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments of another type fail here with a ClassCastException. A null flag passes the
        // cast.
        return ImageUtils.loadPictureFileImageSuccess((Drawable) drawable, (Boolean) flag);
    }
}
