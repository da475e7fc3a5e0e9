/*
 * Kotlin no-argument function that captures a View and a PostTitleComponent and returns the result
 * of PostTitleComponent.N called with them, view first. If a patch reached through quickRedirect
 * supports invoke, the patch supplies the result instead.
 */
package com.pelrilia.leopard.comment2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostTitleComponent;

import kotlin.jvm.functions.Function0;

public final class PostTitleValueSupplier implements Function0<Object> {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public View view;
    public PostTitleComponent component;

    /**
     * Arguments go to the patch in parameter order, view then component, the same order N takes
     * them.
     */
    public PostTitleValueSupplier(View view, PostTitleComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Both fields are read at call time, and the result is returned as Object without a cast.
        return PostTitleComponent.N(this.view, this.component);
    }
}
