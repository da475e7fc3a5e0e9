/*
 * Adapts VideoUtil.logPermissionDenied to a three-argument Kotlin function taking a String[], an
 * int[] and a Boolean, and returns the utility's result. It keeps no instance state; the static
 * changeQuickRedirect, checked first in the constructor and in invoke, can supply the result
 * instead.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function3;

public final class VideoStringArrayFunction implements Function3  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;

    // constructors //

    public VideoStringArrayFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // methods //

    @Override
    public final Object invoke(Object it, Object it2, Object it3) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then the parameter types and the return type
            Object[] args = new Object[]{it, it2, it3, Object.class, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The arguments are cast in order to String[], int[] and Boolean only on this path; a
        // handled redirect never checks them, and a mismatch here throws ClassCastException.
        return VideoUtil.logPermissionDenied((String[]) it, (int[]) it2, (Boolean) it3);
    }
}
