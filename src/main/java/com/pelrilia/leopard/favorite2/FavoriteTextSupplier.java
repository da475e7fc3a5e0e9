/*
 * Captures one string and returns FavoriteFragment.createEmptyComponentNew called with it on each
 * invocation, unless the hot-patch redirect answers first.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment;

import kotlin.jvm.functions.Function0;

public final class FavoriteTextSupplier implements Function0 {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;

    public FavoriteTextSupplier(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, afterSuper runs and the assignment to text
            // is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The field is public and read at invoke time, so a later reassignment changes what the
        // next call passes.
        this.text = text;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FavoriteFragment.createEmptyComponentNew(this.text);
    }
}
