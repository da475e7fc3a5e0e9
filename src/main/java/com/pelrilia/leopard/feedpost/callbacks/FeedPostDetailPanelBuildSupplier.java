/*
 * Exposes FeedPostDetailPanelComponent.buildPanelView for one captured component as a Kotlin
 * Function0, so the build happens each time invoke runs, not when the supplier is made. A patch in
 * the static redirectTarget can replace construction or invoke; a supported result is returned in
 * place of the build.
 */
package com.pelrilia.leopard.feedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelComponent;

import kotlin.jvm.functions.Function0;

public final class FeedPostDetailPanelBuildSupplier implements Function0 {
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailPanelComponent component;

    public FeedPostDetailPanelBuildSupplier(FeedPostDetailPanelComponent feedPostDetailPanelComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a patch took over construction; buildPanelView then receives null.
        this.component = feedPostDetailPanelComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Returned as Object because the raw Function0 is untyped; callers cast the result.
        return FeedPostDetailPanelComponent.buildPanelView(this.component);
    }
}
