/*
 * Captures an Activity so a caller can later obtain
 * ClipboardShareLinkRecognizer.provideForActivity(activity) through the Kotlin Function0
 * interface. Each method checks the static changeQuickRedirect first, and when it is set and
 * PatchProxy reports the call as supported, the patched behavior replaces the body.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import kotlin.jvm.functions.Function0;

public final class ActivityProvider implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;

    public ActivityProvider(Activity activity) {
        super();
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // With no redirect installed, or with a patch that does not support id "1", the call
            // falls through to the recognizer with the stored activity.
            if (result.isSupported) {
                return result.result;
            }
        }
        return ClipboardShareLinkRecognizer.provideForActivity(this.activity);
    }
}
