/*
 * Window-insets listener with no state of its own. It hands each insets dispatch to
 * LingWorldEditorListActivity.invokeApplyWindowInsets and returns that result, unless an active
 * patch reports the call as handled, in which case the patch's result is returned instead.
 */
package com.pelrilia.leopard.lingworld;

import android.view.View;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorListActivity;

public final class EditorListInsetsListener implements View.OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditorListInsetsListener() {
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
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type.
            Object[] os = new Object[5];
            // Only the slot indices matter: the arguments go in 0 and 1, their types in 2 and 3,
            // and the return type in 4. The order of the stores has no effect.
            os[0] = view;
            os[2] = View.class;
            os[1] = windowInsets;
            os[3] = WindowInsets.class;
            os[4] = WindowInsets.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                // The patch result is cast here, so a patch must return a WindowInsets or null.
                return (WindowInsets) result.result;
            }
        }
        return LingWorldEditorListActivity.invokeApplyWindowInsets(view, windowInsets);
    }
}
