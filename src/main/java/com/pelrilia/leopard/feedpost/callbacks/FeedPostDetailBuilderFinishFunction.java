/*
 * Adapts FeedPostDetailPanelComponent.finishBuilder to a Kotlin Function1, so this builder step
 * can be passed as a one-argument callback. invoke casts its untyped argument to ComponentBuilder
 * and returns whatever finishBuilder returns; the static redirectTarget hook can replace
 * construction or invoke.
 */
package com.pelrilia.leopard.feedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelComponent;

import kotlin.jvm.functions.Function1;

public final class FeedPostDetailBuilderFinishFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailPanelComponent component;

    public FeedPostDetailBuilderFinishFunction(FeedPostDetailPanelComponent feedPostDetailPanelComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a patch took over construction, which leaves component null.
        this.component = feedPostDetailPanelComponent;
    }

    @Override
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A supported patch result is returned in place of finishBuilder's.
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a ComponentBuilder; null
        // passes through to finishBuilder.
        return FeedPostDetailPanelComponent.finishBuilder(this.component, (ComponentBuilder) componentBuilder);
    }
}
