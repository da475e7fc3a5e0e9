/*
 * Binds an activity to VideoUtil.requestWatermarkPermission and exposes it as a one-argument
 * Kotlin function whose argument is a PermissionRequest.Builder; invoke returns the utility's
 * result. The constructor captures the activity once and every invoke reads it. The static
 * changeQuickRedirect is consulted first in both members.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function1;

public final class PermissionRequestFunction implements Function1  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatActivity activity;

    // constructors //

    public PermissionRequestFunction(AppCompatActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    // methods //

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to PermissionRequest.Builder only when no redirect handled the
        // call, so a wrong type surfaces here as ClassCastException.
        return VideoUtil.requestWatermarkPermission(activity, (PermissionRequest.Builder) it);
    }
}
