/*
 * Routes an RPC failure to a FlashVersionDialog. invoke casts its argument to RpcError and calls
 * FlashVersionDialog.onFlashDetailsError with the stored dialog, then returns that call's result.
 * The dialog field is declared at the end of the class, set in the constructor and read by invoke.
 * While changeQuickRedirect is set, PatchProxy may replace either of these steps.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.RpcError;
import com.pelrilia.leopard.chat.dialog.FlashVersionDialog;

import kotlin.jvm.functions.Function1;

public final class FlashVersionDialogRpcErrorHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashVersionDialogRpcErrorHandler(FlashVersionDialog dialog) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Constructor code from PatchProxy, if returned, runs after super, and the dialog is
            // left unassigned on that path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported PatchProxy result stands in for the error handling entirely.
            PatchProxyResult proxyResult = PatchProxy.proxy(error, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // An argument that is not an RpcError throws ClassCastException before the dialog is
        // reached.
        return FlashVersionDialog.onFlashDetailsError(this.dialog, (RpcError) error);
    }

    public com.pelrilia.leopard.chat.dialog.FlashVersionDialog dialog;
}
