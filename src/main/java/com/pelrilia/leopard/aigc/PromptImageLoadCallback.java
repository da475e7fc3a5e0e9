/*
 * Handles a failed image load for a prompt recommendation. It passes the owning component, the
 * requested URL, the target ImageView and the ImageLoadException to
 * AigcPromptRecommendComponent.dispatchIconLoadError. The three context values are captured once
 * in the constructor and reused on every invocation. A non-null static quickRedirect lets
 * PatchProxy take over either the constructor or invoke.
 */
package com.pelrilia.leopard.aigc;

import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendComponent;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

public final class PromptImageLoadCallback implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public AigcPromptRecommendComponent component;
    public String imageUrl;
    public ImageView imageView;

    public PromptImageLoadCallback(AigcPromptRecommendComponent aigcPromptRecommendComponent, String imageUrl, ImageView imageView) {
        if (quickRedirect != null) {
            // The arguments go to PatchProxy in constructor order. When a code object comes back,
            // all three fields are left unassigned.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{aigcPromptRecommendComponent, imageUrl, imageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = aigcPromptRecommendComponent;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object imageLoadException) {
        if (quickRedirect != null) {
            // PatchProxy receives the raw argument, this instance, the method key and the
            // parameter and return types. A supported result is returned as-is.
            PatchProxyResult proxy = PatchProxy.proxy(imageLoadException, this, quickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast accepts only an ImageLoadException or null. Whatever dispatchIconLoadError
        // returns becomes this function's value.
        return AigcPromptRecommendComponent.dispatchIconLoadError(this.component, this.imageUrl, this.imageView, (ImageLoadException) imageLoadException);
    }
}
