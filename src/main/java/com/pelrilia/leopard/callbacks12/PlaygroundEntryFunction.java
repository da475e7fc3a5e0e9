/*
 * Exposes PlaygroundFragment.createEntryComponent as a stateless no-argument callback. invoke
 * consults PatchProxy while the static changeQuickRedirect is non-null and returns the patch's
 * result when the call is supported. Otherwise it returns exactly what the factory returns.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.PlaygroundFragment;

import kotlin.jvm.functions.Function0;

public final class PlaygroundEntryFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlaygroundEntryFunction() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            // An unsupported result falls through to the built-in factory call below.
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        result = PlaygroundFragment.createEntryComponent();
        return result;
    }
}
