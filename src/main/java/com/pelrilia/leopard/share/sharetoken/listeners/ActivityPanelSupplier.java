/*
 * Holds an Activity and, when invoked as a no-argument Kotlin function, passes it to
 * ClipboardShareLinkRecognizer.supplyPanelForActivity and returns whatever that gives back. The
 * constructor checks the static patch redirect under id "0" and invoke() under id "1", and each
 * skips its own body if a patch handles the call.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import kotlin.jvm.functions.Function0;

public final class ActivityPanelSupplier implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;

    public ActivityPanelSupplier(Activity activity) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // A patch constructor skips the assignment below, so activity stays null unless the
            // patch sets it.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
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
        return ClipboardShareLinkRecognizer.supplyPanelForActivity(this.activity);
    }
}
