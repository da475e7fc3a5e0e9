package com.pelrilia.leopard.chat.ui.providers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback returning ImagePreViewActivity.createBottomComponent for the captured
 * activity; each invoke makes a fresh call.
 */
public final class PreviewTitleProvider implements Function0 {
    // Hot-patch redirect; when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImagePreViewActivity activity;

    public PreviewTitleProvider(ImagePreViewActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned as it is, without calling into the activity.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ImagePreViewActivity.createBottomComponent(this.activity);
    }
}
