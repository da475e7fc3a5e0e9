/*
 * Supplies a panel on demand. Each invoke returns UserCommentPanel.obtainPanel() unless an
 * installed patch redirect reports the call as supported, in which case the redirect's result is
 * returned. No state is captured, so every instance behaves the same.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function0;

public final class UserCommentPanelSupplier implements Function0<Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no fields to set, the constructor only gives a redirect the chance to replace
     * construction.
     */
    public UserCommentPanelSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // obtainPanel is called on the class with no arguments, so nothing about this instance
        // affects the result.
        return UserCommentPanel.obtainPanel();
    }
}
