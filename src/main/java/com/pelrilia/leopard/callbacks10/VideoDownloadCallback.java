package com.pelrilia.leopard.callbacks10;

import com.pelrilia.leopard.utils.VideoUtil;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin callback that takes a Boolean and passes it, with the stored callback, to
 * VideoUtil.invokeCallback.
 */
public final class VideoDownloadCallback implements Function1 {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;

    public VideoDownloadCallback(Function1 function1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function1});
            // When the patch builds the object, callback is not assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Boolean argument throws ClassCastException; null passes the cast.
        return VideoUtil.invokeCallback(this.callback, (Boolean) obj);
    }
}
