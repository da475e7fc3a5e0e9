/*
 * A stateless Kotlin no-argument function whose invoke returns
 * UserCommentPanel.getErrorListComponent(), unless the patch hook returns a result first.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function0;

public final class UserCommentPanelOpenThunk implements Function0 {

    /**
     * Static and shared by all instances; while it is null, invoke goes straight to the static
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing is stored, so this constructor only gives a patch the chance to run.
     */
    public UserCommentPanelOpenThunk() {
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
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Called anew on each invoke; this class keeps no copy of the result.
        return UserCommentPanel.getErrorListComponent();
    }

}
