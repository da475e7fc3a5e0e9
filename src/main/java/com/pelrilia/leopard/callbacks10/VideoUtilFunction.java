/*
 * Turns VideoUtil.downloadWatermarkedVideoWithLoading into a one-argument Kotlin function. The
 * activity, text and Loading are fixed at construction, and the argument given at call time
 * supplies the final String. When the static redirect is set and the patch reports the call
 * supported, the patch's result is returned instead.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.Loading;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function1;

public final class VideoUtilFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    public AppCompatActivity activity;
    public Loading loading;
    /**
     * Passed to the download helper as its second argument; the String given to invoke is passed
     * last.
     */
    public String text;

    public VideoUtilFunction(AppCompatActivity appCompatActivity, String text, Loading loading) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appCompatActivity, text, loading});
            if (code != null) {
                // A patch-supplied constructor skips the assignments below, leaving all three
                // fields null.
                code.afterSuper(this);
                return;
            }
        }
        this.activity = appCompatActivity;
        this.text = text;
        this.loading = loading;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The argument comes first, then its erased Object type and the Object return type.
            PatchProxyResult proxy = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to String, so any other type throws ClassCastException, while null
        // passes the cast unchanged.
        return VideoUtil.downloadWatermarkedVideoWithLoading(this.activity, this.text, this.loading, (String) it);
    }
}
