/*
 * Holds an activity and, when invoked with a PermissionRequest.Builder, passes both to
 * VideoUtil.requestGalleryPermissionMusic and returns its result. The constructor and invoke both
 * defer first to the static changeRedirect when it is set and claims the call.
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

public final class PermissionRequestCallback implements Function1 {
    public static ChangeQuickRedirect changeRedirect;
    public AppCompatActivity activity;

    public PermissionRequestCallback(AppCompatActivity appCompatActivity) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appCompatActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Not set if the redirect's constructor code ran, so activity would then be null at
        // invoke.
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object builder) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to PermissionRequest.Builder; a different type fails with
        // ClassCastException, while null reaches VideoUtil as null.
        return VideoUtil.requestGalleryPermissionMusic(this.activity, (PermissionRequest.Builder) builder);
    }
}
