/*
 * A Kotlin no-argument function bound to a UserCommentPanel. Each invoke returns
 * UserCommentPanel.obtainListComponent for that panel, unless the patch hook returns a result
 * first.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function0;

public final class UserCommentPanelThunk implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every invoke; it stays null when construction is handed to a patch, and then
     * obtainListComponent receives null unless invoke is patched too.
     */
    public UserCommentPanel panel;

    public UserCommentPanelThunk(UserCommentPanel panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result, even null, is returned without calling obtainListComponent.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return UserCommentPanel.obtainListComponent(panel);
    }

}
