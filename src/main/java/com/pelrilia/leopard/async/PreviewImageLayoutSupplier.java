/*
 * On invoke, supplies the result of PreviewImageLayout.canStartGraffitiDraw for the layout given
 * at construction. When the static quickRedirect is set, PatchProxy may answer instead, both in
 * the constructor and in invoke.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

import kotlin.jvm.functions.Function0;

public final class PreviewImageLayoutSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public PreviewImageLayout previewImageLayout;

    public PreviewImageLayoutSupplier(PreviewImageLayout previewImageLayout) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewImageLayout});
            if (code != null) {
                code.afterSuper(this);
                // The layout field is left null when the constructor returns here.
                return;
            }
        }
        this.previewImageLayout = previewImageLayout;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // The patched result is returned as it is, in place of canStartGraffitiDraw's
                // answer.
                return result.result;
            }
        }
        return PreviewImageLayout.canStartGraffitiDraw(previewImageLayout);
    }
}
