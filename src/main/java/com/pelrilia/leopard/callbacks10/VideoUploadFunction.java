/*
 * Three-argument Kotlin function that holds one Kotlin callback. On invoke, it passes the
 * callback, permission names, grant results and a Boolean flag to
 * VideoUtil.handlePermissionsResult and returns that method's result. When the static redirect is
 * set and PatchProxy marks a call as supported, the redirect replaces the constructor body or
 * invoke's result.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class VideoUploadFunction implements Function3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;

    public VideoUploadFunction(Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode means afterSuper runs and callback stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object permissions, Object grantResults, Object granted) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 to 2 hold the three arguments, slots 3 to 5 their declared types, and slot 6
            // the return type. The interleaved writes still produce that layout.
            Object[] args = new Object[7];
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
        // The arguments must be a String[], an int[] and a Boolean, or null; any other type throws
        // a ClassCastException here.
        return VideoUtil.handlePermissionsResult(this.callback, (String[]) permissions, (int[]) grantResults, (Boolean) granted);
    }
}
