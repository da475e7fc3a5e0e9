/*
 * Adapts FeedPostDetailPanelComponent.applyCreator to a Kotlin Function1, so this step can be
 * passed as a one-argument callback. invoke casts its untyped argument to ComponentCreator and
 * returns whatever applyCreator returns; the static redirectTarget hook can replace construction
 * or invoke.
 */
package com.pelrilia.leopard.feedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelComponent;

import kotlin.jvm.functions.Function1;

public final class FeedPostDetailCreatorFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailPanelComponent component;

    public FeedPostDetailCreatorFunction(FeedPostDetailPanelComponent feedPostDetailPanelComponent) {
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
    public final Object invoke(Object componentCreator) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A supported patch result is returned in place of applyCreator's.
            PatchProxyResult result = PatchProxy.proxy(componentCreator, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a ComponentCreator; null
        // passes through to applyCreator.
        return FeedPostDetailPanelComponent.applyCreator(this.component, (ComponentCreator) componentCreator);
    }
}
