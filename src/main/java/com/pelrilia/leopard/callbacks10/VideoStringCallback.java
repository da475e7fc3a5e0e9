/*
 * Function1 that binds an activity, a text and a callback, then on each invoke forwards them with
 * the String argument to VideoUtil.handleStringResult and returns the result. Both the constructor
 * and invoke let the static changeRedirect answer first when it is set and claims the call.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function1;

public final class VideoStringCallback implements Function1 {
    public static ChangeQuickRedirect changeRedirect;
    public AppCompatActivity activity;
    public Function1 callback;
    /**
     * Distinct from the String given to invoke; this one is fixed per instance.
     */
    public String text;

    public VideoStringCallback(AppCompatActivity appCompatActivity, String text, Function1 callback) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appCompatActivity, text, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = appCompatActivity;
        this.text = text;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object str) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to String, so any other type throws ClassCastException; null passes
        // through to VideoUtil.
        return VideoUtil.handleStringResult(this.activity, this.text, this.callback, (String) str);
    }
}
