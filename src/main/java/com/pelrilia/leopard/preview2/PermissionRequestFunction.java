/*
 * Adapts a Kotlin one-argument function to PreviewHelperComponent.configureSavePermission, binding
 * the Context given at construction. invoke first offers the call to a patch under id "1" and
 * returns the patch's result if it reports isSupported. Otherwise it casts its argument to
 * PermissionRequest.Builder and returns whatever the component returns.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest;

import kotlin.jvm.functions.Function1;

public final class PermissionRequestFunction implements Function1 {
    // Set by the hot-patch framework to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    /**
     * A patch handling construction receives afterSuper, and context is not assigned here.
     */
    public PermissionRequestFunction(Context context) {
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
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(receiver, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument of another type throws ClassCastException at this cast; a null argument
        // passes the cast and reaches the component as null.
        return PreviewHelperComponent.configureSavePermission(this.context, (PermissionRequest.Builder) receiver);
    }
}
