/*
 * Adapts a one-argument Kotlin function so that a string result reaches
 * VideoUtil.downloadWatermarkedVideo. The call also carries the activity, URL and Loading widget
 * captured at construction, and invoke returns the utility's result. When $redirectTarget is set,
 * PatchProxy may replace the constructor or invoke.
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

public final class VideoUrlHandler implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public AppCompatActivity activity;

    public Loading loading;

    public String url;

    public VideoUrlHandler(AppCompatActivity activity, String url, Loading loading) {
        if ($redirectTarget != null) {
            // Arguments are offered to the proxy in constructor order: activity, url, loading.
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{activity, url, loading});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.url = url;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object result) {
        if ($redirectTarget != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(result, this, $redirectTarget, "1", Object.class, Object.class);
            if (redirectResult.isSupported) {
                return redirectResult.result;
            }
        }
        // The stored URL and the invoked string are separate arguments; the cast accepts a String
        // or null and throws ClassCastException for anything else.
        return VideoUtil.downloadWatermarkedVideo(this.activity, this.url, this.loading, (String) result);
    }
}
