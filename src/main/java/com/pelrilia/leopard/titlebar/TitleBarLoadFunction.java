/*
 * Function1 that takes a user profile and returns whatever
 * FlashAppTitleBarLayout.dispatchPostToUiThread yields for the stored Function0 and that profile.
 * A patch set on the static hook may supply the result instead.
 */
package com.pelrilia.leopard.titlebar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TitleBarLoadFunction implements Function1 {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null when a patch handles the constructor, because that path returns first.
     */
    public Function0 supplier;

    public TitleBarLoadFunction(Function0 supplier) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{supplier});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.supplier = supplier;
    }

    @Override
    public final Object invoke(Object user) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(user, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw argument is cast to UserProfile. Any other type throws ClassCastException here,
        // while null passes the cast and is forwarded as null.
        return FlashAppTitleBarLayout.dispatchPostToUiThread(supplier, (UserProfile) user);
    }
}
