/*
 * A stateless Kotlin no-argument function whose invoke returns UserCommentPanel.createContent(),
 * unless the patch hook supplies a result first.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function0;

public final class UserCommentPanelCreateThunk implements Function0 {

    /**
     * Static, so one setting affects every instance; while it is null, the PatchProxy checks are
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no captured state, a patch taking over construction leaves nothing unset.
     */
    public UserCommentPanelCreateThunk() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result, even null, is returned without calling createContent; otherwise
            // the static factory runs on every invoke.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return UserCommentPanel.createContent();
    }

}
