/*
 * Binds a Context into a no-argument Kotlin function. Each invoke returns LbsHelper.onGoToSettings
 * for that context, unless a patch handles the call.
 */
package com.pelrilia.leopard.location;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper;

import kotlin.jvm.functions.Function0;

public final class LbsContextSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public LbsContextSupplier(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The supplier keeps a strong reference to this Context for as long as the supplier itself
        // is reachable.
        this.context = context;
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
        // The context is passed even if it is null, or if a patched constructor left it unset.
        return LbsHelper.onGoToSettings(this.context);
    }
}
