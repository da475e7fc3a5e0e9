/*
 * Function0 that, when invoked, returns the result of FlashAppTitleBarLayout.updateDefaultAvatar
 * for the title bar it was built with. A patch on the static hook can answer the call first.
 */
package com.pelrilia.leopard.titlebar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;

import kotlin.jvm.functions.Function0;

public final class TitleBarProvider implements Function0 {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null if a patch handled the constructor, since the assignment is skipped.
     */
    public FlashAppTitleBarLayout titleBar;

    public TitleBarProvider(FlashAppTitleBarLayout titleBar) {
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch handles the call, its result is returned as is and
            // updateDefaultAvatar is not called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppTitleBarLayout.updateDefaultAvatar(titleBar);
    }
}
