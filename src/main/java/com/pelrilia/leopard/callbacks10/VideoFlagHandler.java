/*
 * Adapts a one-argument Kotlin function so that a Boolean outcome reaches
 * VideoUtil.postVideoDownloadResult. The call also carries the Loading widget and activity stored
 * at construction, and invoke returns the utility's result. When $redirectTarget is set,
 * PatchProxy may take over the constructor or invoke before their own bodies run.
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

public final class VideoFlagHandler implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public AppCompatActivity activity;

    public Loading loading;

    public VideoFlagHandler(Loading loading, AppCompatActivity activity) {
        if ($redirectTarget != null) {
            // Arguments are offered to the proxy in constructor order: loading, then activity.
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{loading, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object success) {
        if ($redirectTarget != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(success, this, $redirectTarget, "1", Object.class, Object.class);
            if (redirectResult.isSupported) {
                return redirectResult.result;
            }
        }
        // The cast accepts a Boolean or null; any other type throws ClassCastException before the
        // utility runs.
        return VideoUtil.postVideoDownloadResult(this.loading, this.activity, (Boolean) success);
    }
}
