/*
 * Adapts VideoUtil.logDownloadPermissionDenied to a three-argument Kotlin function taking a
 * permission-name array, a grant-result array and a Boolean video flag, and returns the utility's
 * result. There is no instance state; only the static changeQuickRedirect, checked first in the
 * constructor and in invoke, can change the path.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function3;

public final class VideoArrayCheckFunction implements Function3  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;

    // constructors //

    public VideoArrayCheckFunction() {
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
    public final Object invoke(Object permissions, Object grantResults, Object isVideo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then the parameter types and the return type
            Object[] args = new Object[]{permissions, grantResults, isVideo, Object.class, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The three casts follow the argument order; a String[] and an int[] are expected, and any
        // mismatch throws ClassCastException before the utility runs.
        return VideoUtil.logDownloadPermissionDenied((String[]) permissions, (int[]) grantResults, (Boolean) isVideo);
    }
}
