/*
 * Wraps a UserCommentPanel in a one-argument Kotlin function that, given a ComponentCreator,
 * returns the result of UserCommentPanel.assembleComponents for that panel. The panel is captured
 * once in the constructor. Both the constructor and invoke can be replaced through PatchProxy
 * while the static redirect target is set.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function1;

public final class UserCommentCreatorFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    public UserCommentPanel userPanel;


    public UserCommentCreatorFunction(UserCommentPanel userPanel) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userPanel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the proxy supplies constructor code, so userPanel stays null unless
        // afterSuper assigns it.
        this.userPanel = userPanel;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                // A supported proxy result is returned, and assembleComponents is not called.
                return proxyResult.result;
            }
        }
        // p1 must be a ComponentCreator or null; any other type throws ClassCastException.
        return UserCommentPanel.assembleComponents(userPanel, (ComponentCreator) p1);
    }

}
