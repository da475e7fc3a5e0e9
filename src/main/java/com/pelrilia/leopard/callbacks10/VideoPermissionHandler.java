/*
 * Adapts a one-argument Kotlin function to a permission request. invoke receives a
 * PermissionRequest.Builder and passes it, with the activity stored at construction, to
 * VideoUtil.requestGalleryPermission, returning that result. When $redirectTarget is set,
 * PatchProxy may replace the constructor or invoke first.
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

public final class VideoPermissionHandler implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public AppCompatActivity activity;

    public VideoPermissionHandler(AppCompatActivity activity) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object builder) {
        if ($redirectTarget != null) {
            // Single-argument proxy form: the builder is the argument, and Object is both its
            // declared type and the return type.
            PatchProxyResult redirectResult = PatchProxy.proxy(builder, this, $redirectTarget, "1", Object.class, Object.class);
            if (redirectResult.isSupported) {
                return redirectResult.result;
            }
        }
        // An argument that is not a PermissionRequest.Builder throws ClassCastException here; null
        // passes the cast.
        return VideoUtil.requestGalleryPermission(this.activity, (PermissionRequest.Builder) builder);
    }
}
