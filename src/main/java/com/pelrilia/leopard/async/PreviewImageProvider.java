/*
 * Defers PreviewImageLayout.providePreviewImage for one stored layout behind the Kotlin
 * no-argument function interface, and invoke returns that method's result unchanged. The
 * constructor or invoke can each be replaced when changeQuickRedirect is set and PatchProxy
 * reports the call as supported.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

import kotlin.jvm.functions.Function0;

public final class PreviewImageProvider implements Function0 {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageLayout previewLayout;

    public PreviewImageProvider(PreviewImageLayout previewLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The single constructor argument is wrapped in an Object array for the proxy. On a
            // non-null ConstructorCode, the field assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.previewLayout = previewLayout;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only an isSupported result short-circuits; otherwise the normal call below still
            // runs even though a redirect is present.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return PreviewImageLayout.providePreviewImage(this.previewLayout);
    }
}
