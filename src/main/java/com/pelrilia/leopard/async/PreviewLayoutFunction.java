/*
 * Kotlin Function0 whose invoke returns what
 * PreviewImageLayout.createAigcBadgeFollowRunnable$lambda$0 produces for the layout given at
 * construction, so that call can be passed where a no-argument function is expected.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

import kotlin.jvm.functions.Function0;

public final class PreviewLayoutFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageLayout previewLayout;

    public PreviewLayoutFunction(PreviewImageLayout previewLayout) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a ConstructorCode, afterSuper runs and this constructor leaves previewLayout
            // unassigned.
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
            // This guard carries a value: when isSupported, result.result is returned in place of
            // the lambda's result, rather than the method only returning early.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return PreviewImageLayout.createAigcBadgeFollowRunnable$lambda$0(this.previewLayout);
    }
}
