/*
 * Wraps FavoritedPostFragment.configureErrorComponent as a stateless Kotlin Function1. It takes
 * the error component's ComponentBuilder and returns whatever result the fragment method gives.
 * The patch redirect is consulted before the constructor finishes and before each invoke.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostFragment;

import kotlin.jvm.functions.Function1;

public final class FavoritedPostErrorBuilderMapper implements Function1 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoritedPostErrorBuilderMapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Returning early on construction code leaves nothing unset, since this class has no
            // fields.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Non-ComponentBuilder arguments throw ClassCastException; null is passed through.
        return FavoritedPostFragment.configureErrorComponent((ComponentBuilder) obj);
    }
}
