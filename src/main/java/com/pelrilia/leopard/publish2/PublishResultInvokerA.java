/*
 * Stateless no-argument Kotlin function that returns PublishFragment.providePrimaryValue(). If the
 * static changeQuickRedirect gives a supported result under key "1", that result is returned
 * instead.
 */
package com.pelrilia.leopard.publish2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishFragment;

import kotlin.jvm.functions.Function0;

public final class PublishResultInvokerA implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishResultInvokerA() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No fields exist, so after a ConstructorCode is returned and afterSuper runs, nothing
            // is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no arguments, only this, the hook, the key and the return type are passed.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return PublishFragment.providePrimaryValue();
    }
}
