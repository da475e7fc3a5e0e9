/*
 * One-argument Kotlin function used as an error callback. It casts its argument to RpcError and
 * passes it, with the stored dialog and refresh flag, to FlashVersionDialog.onVersionListError,
 * returning that call's result. A set patch redirect may replace construction or invocation.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.RpcError;
import com.pelrilia.leopard.chat.dialog.FlashVersionDialog;

import kotlin.jvm.functions.Function1;

public final class FlashVersionQueryErrorHandler implements Function1<Object, Object> {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashVersionDialog dialog;
    /**
     * Passed through unchanged to the dialog's error handler; it stays false if a patch
     * ConstructorCode skips the assignments.
     */
    public boolean refresh;

    public FlashVersionQueryErrorHandler(FlashVersionDialog dialog, boolean refresh) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Boolean.valueOf(refresh)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.refresh = refresh;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be an RpcError or null; any other type throws ClassCastException here
        // before the dialog is reached.
        return FlashVersionDialog.onVersionListError(this.dialog, this.refresh, (RpcError) it);
    }
}
