/*
 * Turns a card key into a one-argument function. Given a MYFrameContainer, it calls
 * EmbeddedCardService_androidKt.releaseEmbedCardContainer with the key and that container. The key
 * is fixed at construction unless a static patch redirect takes over, while the container arrives
 * with each call.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.card.EmbeddedCardService_androidKt;
import com.alipay.multiplatform.kmp.service.card.MYFrameContainer;

import kotlin.jvm.functions.Function1;

public final class FrameContainerAction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Stays null if a patch ConstructorCode handled construction, and is then passed as null to
     * the release call.
     */
    public String cardKey;

    public FrameContainerAction(String cardKey) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{cardKey});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.cardKey = cardKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object container) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(container, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to MYFrameContainer, so any other type throws ClassCastException.
        return EmbeddedCardService_androidKt.releaseEmbedCardContainer(this.cardKey, (MYFrameContainer) container);
    }
}
