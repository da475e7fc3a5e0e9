/*
 * Kotlin no-argument function that returns the result of PostTitleComponent.g applied to the
 * component it captured. When quickRedirect is set and the patch supports invoke, it returns the
 * patch's result instead.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostTitleComponent;

import kotlin.jvm.functions.Function0;

public final class PostTitleSupplier implements Function0<Object> {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public PostTitleComponent component;

    public PostTitleSupplier(PostTitleComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    /**
     * The value is passed back as Object without a cast, so callers receive exactly what g or the
     * patch returned.
     */
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return PostTitleComponent.g(this.component);
    }
}
