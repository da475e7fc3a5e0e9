/*
 * A Kotlin one-argument function bound to a UserCommentPanel. Invoking it with a ComponentBuilder
 * calls UserCommentPanel.addListComponent with the panel and the builder, in that order, and
 * returns the result. The patch hook may answer first.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function1;

public final class UserCommentPanelComponentThunk implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every builder passed to this instance is paired with this one panel; it stays null if a
     * patch replaced construction.
     */
    public UserCommentPanel panel;

    public UserCommentPanelComponentThunk(UserCommentPanel panel) {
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
        // A non-ComponentBuilder argument throws ClassCastException here before addListComponent
        // is reached.
        return UserCommentPanel.addListComponent(panel, (ComponentBuilder) o);
    }

}
