/*
 * Kotlin Function1 that takes a Boolean and returns what VideoUtil.finishWatermarkDownload
 * returns, called with a Loading widget and an AppCompatActivity stored at construction. When a
 * patch redirect is set and reports isSupported, its result is returned instead.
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

public final class LoadingVideoFunction implements Function1 {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Loading loading;
    /**
     * Held as a strong reference for as long as this function object is kept.
     */
    public AppCompatActivity activity;

    public LoadingVideoFunction(Loading loading, AppCompatActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect yields constructor code, afterSuper completes construction and
            // neither field is set here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{loading, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The Boolean cast runs before the call. Any other argument type throws
        // ClassCastException, while null is passed through.
        return VideoUtil.finishWatermarkDownload(this.loading, this.activity, (Boolean) value);
    }
}
