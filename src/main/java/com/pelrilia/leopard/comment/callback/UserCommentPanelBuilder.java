/*
 * Supplies a stateless one-argument Kotlin function. It treats its argument as a ComponentBuilder
 * and returns UserCommentPanel.addErrorComponent applied to it. A patch redirect that reports the
 * call as supported supplies the result instead.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function1;

public final class UserCommentPanelBuilder implements Function1<Object, Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is nothing to assign, so without patched constructor code this constructor does no
     * work.
     */
    public UserCommentPanelBuilder() {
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
        // A non-null argument of another type throws ClassCastException here. Null is passed on to
        // addErrorComponent.
        return UserCommentPanel.addErrorComponent((ComponentBuilder) obj);
    }
}
