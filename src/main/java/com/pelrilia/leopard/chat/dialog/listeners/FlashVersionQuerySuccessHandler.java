/*
 * One-argument Kotlin function used as a success callback. It casts its argument to
 * FlashAppVersionQueryResultPB and hands it, with the stored dialog and refresh flag, to
 * FlashVersionDialog.onVersionListSuccess. It returns whatever that call returns. Construction and
 * invocation each defer to a set patch redirect first.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.FlashVersionDialog;

import kotlin.jvm.functions.Function1;

public final class FlashVersionQuerySuccessHandler implements Function1<Object, Object> {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashVersionDialog dialog;
    /**
     * Carried from construction to the dialog's success handler without change; it stays false if
     * a patch ConstructorCode returns before the assignments.
     */
    public boolean refresh;

    public FlashVersionQuerySuccessHandler(FlashVersionDialog dialog, boolean refresh) {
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
        // Only a FlashAppVersionQueryResultPB or null passes this cast; any other argument throws
        // ClassCastException and the dialog is not called.
        return FlashVersionDialog.onVersionListSuccess(this.dialog, this.refresh, (FlashAppVersionQueryResultPB) it);
    }
}
