/*
 * Adapts ImageUtils.loadPictureFilePathFinished to a two-argument Kotlin function that receives a
 * Drawable and a Boolean success flag, and returns whatever that utility returns. It holds no
 * instance state; the only shared state is the static changeQuickRedirect, which both the
 * constructor and invoke check first.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function2;

public final class DrawableFlagFunction implements Function2  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;

    // constructors //

    public DrawableFlagFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no captured fields, a non-null ConstructorCode only needs afterSuper(this)
            // before returning.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // methods //

    @Override
    public final Object invoke(Object drawable, Object success) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then the parameter types and the return type
            Object[] args = new Object[]{drawable, success, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Both casts happen only on this path; a result the proxy supports is returned without
        // them, so argument types are checked only when no redirect handles the call.
        return ImageUtils.loadPictureFilePathFinished((Drawable) drawable, (Boolean) success);
    }
}
