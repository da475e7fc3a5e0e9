/*
 * A stateless Kotlin one-argument function that treats its argument as a ComponentBuilder and
 * returns UserCommentPanel.addContentComponent for it. No panel is captured, so every instance
 * behaves the same.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function1;

public final class UserCommentPanelBuilderFunction implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no fields to set, so a patch that takes over construction leaves nothing that
     * invoke reads unset.
     */
    public UserCommentPanelBuilderFunction() {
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
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-ComponentBuilder argument fails the cast with ClassCastException, while null
        // passes the cast.
        return UserCommentPanel.addContentComponent((ComponentBuilder) o);
    }

}
