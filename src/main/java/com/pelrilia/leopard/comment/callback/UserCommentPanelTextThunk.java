/*
 * A Kotlin one-argument function bound to a UserCommentPanel. Invoking it with a String calls
 * UserCommentPanel.onUploadResult with the panel and that string and returns the result. The patch
 * hook can answer first.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function1;

public final class UserCommentPanelTextThunk implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same panel is used for every call on this instance; it stays null if a patch took over
     * construction.
     */
    public UserCommentPanel panel;

    public UserCommentPanelTextThunk(UserCommentPanel panel) {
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
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to String, so a non-String fails with ClassCastException, while
        // null passes through to onUploadResult.
        return UserCommentPanel.onUploadResult(panel, (String) o);
    }

}
