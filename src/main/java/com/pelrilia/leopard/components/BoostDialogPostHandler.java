/*
 * Adapts FlashAppPostActivity.handleBoostButtonClick to a one-argument Kotlin function. It pairs a
 * stored BoostDialog and FlashAppPostActivity with the String each call supplies and returns
 * whatever the handler returns.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.boost.BoostDialog;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function1;

public final class BoostDialogPostHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BoostDialog dialog;
    public FlashAppPostActivity activity;

    /**
     * If constructor code comes back from the patch proxy, afterSuper runs in place of storing
     * dialog and activity, so both stay null unless it sets them.
     */
    public BoostDialogPostHandler(BoostDialog dialog, FlashAppPostActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to String; null passes, and any other type throws
        // ClassCastException.
        return FlashAppPostActivity.handleBoostButtonClick(dialog, activity, (String) str);
    }
}
