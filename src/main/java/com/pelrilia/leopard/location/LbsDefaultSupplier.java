/*
 * A stateless no-argument Kotlin function whose invoke returns LbsHelper.onGuideDenied(). Only the
 * patch hook can change what it does.
 */
package com.pelrilia.leopard.location;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper;

import kotlin.jvm.functions.Function0;

public final class LbsDefaultSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LbsDefaultSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no constructor arguments, the proxy call passes no argument array.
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
            // When the patch supports call "1", its result replaces the value from onGuideDenied.
            if (result.isSupported) {
                return result.result;
            }
        }
        return LbsHelper.onGuideDenied();
    }
}
