package com.pelrilia.leopard.chat.ui.providers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback passing the captured activity and the given builder to
 * ImagePreViewActivity.configureHelperComponent.
 */
public final class PreviewHelperBuilderHandler implements Function1 {
    // Hot-patch redirect; when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImagePreViewActivity activity;

    public PreviewHelperBuilderHandler(ImagePreViewActivity activity) {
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

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch receives the argument before any cast, so a replacement can accept types
            // the default path would reject.
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The unchecked cast throws ClassCastException for a non-ComponentBuilder argument; null
        // passes through.
        return ImagePreViewActivity.configureHelperComponent(this.activity, (ComponentBuilder) componentBuilder);
    }
}
