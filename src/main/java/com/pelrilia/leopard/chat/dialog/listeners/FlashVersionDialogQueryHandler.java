/*
 * Passes a flash details query result back into a FlashVersionDialog. invoke casts its argument to
 * FlashAppInfoQueryResultPB and calls FlashVersionDialog.onFlashDetailsSuccess with the dialog
 * stored at construction, then returns that call's result. The dialog is set once and only read
 * afterwards. A non-null changeQuickRedirect lets PatchProxy replace the constructor body or
 * invoke.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.FlashVersionDialog;

import kotlin.jvm.functions.Function1;

public final class FlashVersionDialogQueryHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public com.pelrilia.leopard.chat.dialog.FlashVersionDialog dialog;

    public FlashVersionDialogQueryHandler(FlashVersionDialog dialog) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy supplies constructor code, that code runs after super and the
            // assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy reports support for key "1", its result is returned and the dialog is
            // not called.
            PatchProxyResult proxyResult = PatchProxy.proxy(result, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A result of any other type throws ClassCastException; null passes the cast.
        return FlashVersionDialog.onFlashDetailsSuccess(this.dialog, (FlashAppInfoQueryResultPB) result);
    }

}
