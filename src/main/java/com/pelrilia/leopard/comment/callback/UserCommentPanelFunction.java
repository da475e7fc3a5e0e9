/*
 * Wraps a UserCommentPanel in a no-argument Kotlin function that returns
 * UserCommentPanel.obtainHeaderComponent for that panel each time it is invoked. The panel comes
 * from the constructor. The constructor and invoke can each be taken over through PatchProxy when
 * the static redirect target is set.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function0;

public final class UserCommentPanelFunction implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;
    public UserCommentPanel userPanel;

    public UserCommentPanelFunction(UserCommentPanel userPanel) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userPanel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Not reached when the proxy returned constructor code; userPanel then stays null unless
        // afterSuper sets it.
        this.userPanel = userPanel;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                // When supported, the proxy's result is returned instead of the header component.
                return proxyResult.result;
            }
        }
        return UserCommentPanel.obtainHeaderComponent(userPanel);
    }

}
