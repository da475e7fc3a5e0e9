/*
 * Wraps a TitleBarView as a Kotlin Function1 that accepts a UserProfile and hands it, with the
 * stored title bar, to TitleBarView.onConfigAvatarProfile, returning whatever that method returns.
 * The constructor and invoke each first ask the static changeQuickRedirect hook, which can replace
 * their bodies.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;
import com.pelrilia.leopard.view.TitleBarView;

import kotlin.jvm.functions.Function1;

public final class UserProfileHandler implements Function1{

    /**
     * One hook for all instances; null means both methods run the code written here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarView titleBar;

    public UserProfileHandler(TitleBarView titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            // If the hook provides construction code, afterSuper runs and titleBar is left null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            // A supported hook result is returned in place of the TitleBarView call.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast allows null but throws ClassCastException for any argument that is not a
        // UserProfile.
        return TitleBarView.onConfigAvatarProfile(titleBar, ((UserProfile) o));
    }
}
