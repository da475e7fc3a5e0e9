/*
 * Adapts a one-argument callback that configures a permission request, bound to the Context given
 * at construction. When the static changeQuickRedirect hook is set, invoke offers the call to
 * PatchProxy and returns the patch's result if it is supported. Otherwise it casts the argument to
 * PermissionRequest.Builder and passes it with the stored context to
 * PreviewDownloadHelper.configurePermissionRequest, returning that result.
 */
package com.pelrilia.leopard.download;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper;
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest;

import kotlin.jvm.functions.Function1;

public final class PreviewPermissionFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreviewPermissionFunction(Context context) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the patched constructor returns above, so context stays null on that path.
        this.context = context;
    }

    public Context context;

    @Override
    public final Object invoke(Object builder) {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(builder, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        // An argument that is not a PermissionRequest.Builder throws ClassCastException here; null
        // passes the cast.
        result = PreviewDownloadHelper.configurePermissionRequest(this.context, (PermissionRequest.Builder) builder);
        return result;
    }
}
