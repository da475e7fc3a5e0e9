/*
 * Wraps ScreenShot.configurePermissionRequest as a Kotlin one-argument function. It holds the
 * context, so only the permission request builder has to be supplied when the function is invoked.
 * Both members defer to the patch redirect when it is set and reports support.
 */
package com.pelrilia.leopard.screenshot;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.share.ScreenShot;
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest;

import kotlin.jvm.functions.Function1;

public final class PermissionScreenShotFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public PermissionScreenShotFunction(Context context) {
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
            PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a PermissionRequest.Builder fails this cast with
        // ClassCastException. The returned object is whatever configurePermissionRequest produces.
        return ScreenShot.configurePermissionRequest(context, (PermissionRequest.Builder) builder);
    }
}
