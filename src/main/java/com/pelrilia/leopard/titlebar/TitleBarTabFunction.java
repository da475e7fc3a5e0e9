/*
 * Stateless Function1 that casts its argument to FlashAppTabItem and returns
 * FlashAppTitleBarLayout.checkMineTab for it, unless a patch on the static hook answers first.
 */
package com.pelrilia.leopard.titlebar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTabItem;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;

import kotlin.jvm.functions.Function1;

public final class TitleBarTabFunction implements Function1 {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarTabFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No argument array is passed here; the early return skips nothing, because the
            // constructor has no other work.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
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
        // An argument that is not a FlashAppTabItem throws ClassCastException here, while null
        // passes the cast and reaches checkMineTab.
        return FlashAppTitleBarLayout.checkMineTab((FlashAppTabItem) it);
    }
}
