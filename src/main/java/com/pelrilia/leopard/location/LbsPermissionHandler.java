/*
 * Binds a Context into a one-argument Kotlin function. Each call receives a
 * PermissionRequest.Builder and returns the result of LbsHelper.configurePermissionBuilder for the
 * stored context and that builder. A patch may take over construction or invoke through
 * changeQuickRedirect.
 */
package com.pelrilia.leopard.location;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper;
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest;

import kotlin.jvm.functions.Function1;

public final class LbsPermissionHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public LbsPermissionHandler(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
    }

    @Override
    public final Object invoke(Object builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The builder is described to the proxy as Object, matching the erased Function1
            // signature.
            PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The stored context comes first; the builder argument is cast without a check.
        return LbsHelper.configurePermissionBuilder(this.context, (PermissionRequest.Builder) builder);
    }
}
