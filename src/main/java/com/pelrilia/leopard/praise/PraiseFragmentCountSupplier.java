/*
 * Stateless zero-argument Kotlin function. It returns whatever PraiseFragment.createListComponent
 * produces, so a new call is made on every invoke. A non-null static quickRedirect lets PatchProxy
 * supply the value instead.
 */
package com.pelrilia.leopard.praise;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseFragment;

import kotlin.jvm.functions.Function0;

public final class PraiseFragmentCountSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;

    public PraiseFragmentCountSupplier() {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        if (quickRedirect != null) {
            // The no-argument overload passes only this instance, the redirect, the key and the
            // return type.
            PatchProxyResult proxy = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Nothing is cached, so each invoke calls createListComponent again.
        return PraiseFragment.createListComponent();
    }
}
