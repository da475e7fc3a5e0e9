/*
 * Returns FavoritedPostFragment.listComponent() from a stateless no-argument Kotlin function,
 * after first giving a loaded patch the chance to answer.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostFragment;

import kotlin.jvm.functions.Function0;

public final class FavoritedPostListSupplier implements Function0 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing to initialise; only the patch redirect is checked.
     */
    public FavoritedPostListSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // The patch's value replaces the list component entirely.
                return result.result;
            }
        }
        // Evaluated on every invoke, with nothing cached here.
        return FavoritedPostFragment.listComponent();
    }
}
