/*
 * Provides a stateless one-argument Kotlin function. It casts its argument to ComponentBuilder and
 * returns UserCommentPanel.addBottomComponent for it. An installed patch redirect may supply the
 * result first, when it reports the call as supported.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function1;

public final class UserCommentPanelBinder implements Function1<Object, Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields are captured, so the constructor only lets a redirect run its own constructor
     * code.
     */
    public UserCommentPanelBinder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a ComponentBuilder throws ClassCastException before
        // addBottomComponent is reached.
        return UserCommentPanel.addBottomComponent((ComponentBuilder) obj);
    }
}
