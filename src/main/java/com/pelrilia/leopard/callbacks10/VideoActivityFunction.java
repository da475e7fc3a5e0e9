/*
 * One-argument Kotlin function that takes a Boolean. With the activity and callback captured at
 * construction, it returns whatever VideoUtil.handlePermissionGranted returns. When the static
 * redirect is set and PatchProxy marks a call as supported, the redirect's result is used instead,
 * for the constructor or for invoke.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function1;

public final class VideoActivityFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatActivity activity;
    public Function1 callback;

    public VideoActivityFunction(AppCompatActivity activity, Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode skips both assignments, leaving activity and callback
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object res) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(res, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // res must be a Boolean or null; any other type fails this cast. A null passes the cast
        // and reaches handlePermissionGranted as null.
        return VideoUtil.handlePermissionGranted(this.activity, this.callback, (Boolean) res);
    }
}
