/*
 * Binds a Loading widget and an activity to VideoUtil.postDownloadResultFromLoop and exposes it as
 * a one-argument Kotlin function taking a Boolean result. The constructor captures both values for
 * invoke to use later; both members first give the static changeQuickRedirect a chance to handle
 * the call.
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

public final class LoadingVideoFunction2 implements Function1  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public Loading loading;
    public AppCompatActivity activity;

    // constructors //

    public LoadingVideoFunction2(Loading loading, AppCompatActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy returns a ConstructorCode, afterSuper(this) runs instead of the two
            // assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{loading, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
        this.activity = activity;
    }

    // methods //

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The Boolean cast is applied only here, after the redirect check, so a non-Boolean
        // argument throws ClassCastException on this path alone.
        return VideoUtil.postDownloadResultFromLoop(loading, activity, (Boolean) it);
    }
}
