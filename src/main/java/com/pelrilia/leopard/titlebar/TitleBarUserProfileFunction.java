/*
 * Function1 that passes the given user profile and the stored title bar to
 * FlashAppTitleBarLayout.dispatchAvatarUpdate and returns its result. A patch on the static hook
 * may return a result first.
 */
package com.pelrilia.leopard.titlebar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;

import kotlin.jvm.functions.Function1;

public final class TitleBarUserProfileFunction implements Function1 {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when a patch takes over construction, as the assignment is then skipped.
     */
    public FlashAppTitleBarLayout titleBar;

    public TitleBarUserProfileFunction(FlashAppTitleBarLayout titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a UserProfile or null; any other type fails the cast with
        // ClassCastException before dispatchAvatarUpdate runs.
        return FlashAppTitleBarLayout.dispatchAvatarUpdate(titleBar, (UserProfile) it);
    }
}
