/*
 * A window-insets listener whose normal path returns CandyJarActivity.handleWindowInsets for the
 * stored activity, the view and the insets passed in. Both the constructor and onApplyWindowInsets
 * first consult the static changeQuickRedirect, and a supported PatchProxy result ends the call
 * early. In that case onApplyWindowInsets returns the patch's WindowInsets.
 */
package com.pelrilia.leopard.candyjar.support;

import android.view.View;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;

public final class CandyJarWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CandyJarActivity activity;

    public CandyJarWindowInsetsListener(CandyJarActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Five slots: the arguments at 0 and 1, their types View and WindowInsets at 2 and 3,
            // and the WindowInsets return type at 4.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = windowInsets;
            os[3] = WindowInsets.class;
            os[4] = WindowInsets.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (WindowInsets) result.result;
            }
        }
        return CandyJarActivity.handleWindowInsets(this.activity, view, windowInsets);
    }
}
