/*
 * Kotlin three-argument function object, holding no state, that forwards to
 * ScreenShot.onPermissionDenied. It casts its arguments to String[], int[] and Boolean and returns
 * that call's result as it is. Before forwarding, invoke offers the call to the static patch hook,
 * which may supply the result itself.
 */
package com.pelrilia.leopard.screenshot;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.share.ScreenShot;

import kotlin.jvm.functions.Function3;

public final class ScreenShotBatchFunction implements Function3 {
    // Hot-patch hook: when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScreenShotBatchFunction() {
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
    public final Object invoke(Object permissions, Object grantResults, Object flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type.
            Object[] args = new Object[7];
            args[0] = permissions;
            args[3] = Object.class;
            args[1] = grantResults;
            args[4] = Object.class;
            args[2] = flag;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            // When the patch handles the call, its result replaces onPermissionDenied's, and
            // onPermissionDenied is not called at all.
            if (result.isSupported) {
                return result.result;
            }
        }
        // A wrong runtime type in any argument throws ClassCastException here, while a null
        // argument passes all three casts unchanged.
        return ScreenShot.onPermissionDenied((String[]) permissions, (int[]) grantResults, (Boolean) flag);
    }
}
