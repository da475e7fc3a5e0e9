/*
 * Binds a Loading widget and an activity, so that a one-argument Kotlin function call with a
 * Boolean passes all three to VideoUtil.postSaveResultToUi. A supported PatchProxy result is
 * returned instead of that call.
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

public final class VideoLoadingCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Loading loading;
    public AppCompatActivity activity;

    public VideoLoadingCallback(Loading loading, AppCompatActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a ConstructorCode comes back, afterSuper runs and both fields stay unset here.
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
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Boolean argument makes the cast throw ClassCastException; null passes the cast and
        // reaches postSaveResultToUi.
        return VideoUtil.postSaveResultToUi(this.loading, this.activity, (Boolean) it);
    }
}
