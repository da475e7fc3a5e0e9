/*
 * Adapts PreviewHelperComponent.fillCreativeParams to a one-argument Kotlin function. It binds the
 * helper, position, tag and key given at construction and takes the map as the call's argument.
 * invoke first consults the static hot-patch redirect and returns the patch's result when it
 * reports the call as supported.
 */
package com.pelrilia.leopard.preview2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PreviewHelperResultFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewHelperComponent helper;
    public int position;
    public String tag;
    public String key;

    public PreviewHelperResultFunction(PreviewHelperComponent helper, int position, String tag, String key) {
        // A loaded hot patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int position is boxed so it fits the Object array passed to the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, Integer.valueOf(position), tag, key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helper = helper;
        this.position = position;
        this.tag = tag;
        this.key = key;
    }

    @Override
    public final Object invoke(Object extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(extra, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw cast throws ClassCastException for a non-Map argument, while null passes through
        // to fillCreativeParams. Its return value is returned unchanged.
        return PreviewHelperComponent.fillCreativeParams(this.helper, this.position, this.tag, this.key, (Map) extra);
    }
}
