/*
 * A Function0 that returns SquareListComponent.shareContentCard applied to the card captured at
 * construction. A supported patch result from PatchProxy is returned instead.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function0;

public final class CardItemSupplier implements Function0 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The only state. It is read on each invoke and is not assigned when a patched constructor
     * returns early.
     */
    public ContentCardItemVOPB card;

    public CardItemSupplier(ContentCardItemVOPB contentCardItemVOPB) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{contentCardItemVOPB});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        card = contentCardItemVOPB;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patch.isSupported) {
                // A supported patch short-circuits invoke, so shareContentCard is skipped.
                return patch.result;
            }
        }
        // Each invoke repeats the call with the same card, and nothing is cached between calls.
        return SquareListComponent.shareContentCard(card);
    }
}
