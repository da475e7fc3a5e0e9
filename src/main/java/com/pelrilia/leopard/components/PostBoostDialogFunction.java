/*
 * Zero-argument Kotlin function holding one BoostDialog. Each invoke passes that dialog to the
 * static FlashAppPostActivity.onBoostCloseClick and returns its result. The constructor stores the
 * dialog that invoke reads. Both methods give way to PatchProxy when changeQuickRedirect is set
 * and the call is supported.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.boost.BoostDialog;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function0;

public final class PostBoostDialogFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BoostDialog dialog;

    public PostBoostDialogFunction(BoostDialog boostDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{boostDialog});
            if (code != null) {
                code.afterSuper(this);
                // This early return skips the assignment below, so the dialog field is set here
                // only on the normal path.
                return;
            }
        }
        this.dialog = boostDialog;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppPostActivity.onBoostCloseClick(this.dialog);
    }
}
