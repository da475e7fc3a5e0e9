/*
 * Kotlin no-argument function that yields a PostCollectionHeaderComponent on each invoke, with no
 * fields beyond the static $redirectTarget used for hot patching. The constructor and invoke each
 * check that target first and let an answering patch stand in for their body.
 */
package com.pelrilia.leopard.instance;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.PostCollectionComponent;
import com.pelrilia.leopard.flashApp.search.PostCollectionHeaderComponent;

import kotlin.jvm.functions.Function0;

public final class PostCollectionComponentSupplier implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;

    public PostCollectionComponentSupplier() {
        // An installed hot patch may take over construction.
        ChangeQuickRedirect redirect = $redirectTarget;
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
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result is returned as is, and no PostCollectionHeaderComponent is then
            // made.
            if (result.isSupported) {
                return result.result;
            }
        }
        // Without a patch, every call builds a new header component and nothing is cached, so two
        // invokes give two distinct instances.
        return new PostCollectionHeaderComponent();
    }
}
