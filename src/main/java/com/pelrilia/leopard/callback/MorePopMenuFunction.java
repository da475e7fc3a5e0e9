/*
 * Passes an IFlashAppMorePopMenu to AppFlashDetailActivity.onMorePopMenu on behalf of the activity
 * captured at construction, as a Kotlin Function1. invoke hands its argument to a set hot-patch
 * redirect first and returns the patch's result when it reports isSupported.
 */
package com.pelrilia.leopard.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu;

import kotlin.jvm.functions.Function1;

public final class MorePopMenuFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppFlashDetailActivity activity;
    public MorePopMenuFunction(AppFlashDetailActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignment, so activity stays null.
                return;
            }
        }
        this.activity = activity;
    }
    @Override
    public final Object invoke(final Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw Function1 argument is cast here: any other type throws ClassCastException, and
        // null passes through to onMorePopMenu.
        return AppFlashDetailActivity.onMorePopMenu(activity, (IFlashAppMorePopMenu) o);
    }
}
