package com.pelrilia.leopard.chat.ui.providers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity;
import com.pelrilia.leopard.chat.ui.component.PreviewMultiImageComponent;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback returning ImagePreViewActivity.getMultiImageComponent for the captured
 * PreviewMultiImageComponent rather than an activity; each invoke makes a fresh call.
 */
public final class PreviewMultiImageProvider implements Function0 {
    // Hot-patch redirect; when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewMultiImageComponent multiImageComponent;

    public PreviewMultiImageProvider(PreviewMultiImageComponent multiImageComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{multiImageComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.multiImageComponent = multiImageComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned as it is, without calling the static getter.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ImagePreViewActivity.getMultiImageComponent(this.multiImageComponent);
    }
}
