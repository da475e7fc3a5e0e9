/*
 * Wraps an Activity in a no-argument Function0 so that the page can be handed to
 * ClipboardShareLinkRecognizer.handleActivityClipboard later, when the callback is invoked. The
 * constructor stores the page and invoke forwards it. Both first check the static patch redirect
 * and defer to it when it applies.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import kotlin.jvm.functions.Function0;

/**
 * 携带页面的无参回调，转发给 ClipboardShareLinkRecognizer
 */
public final class ClipboardActivityFunction implements Function0 {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The page is read at invoke time and passed on as-is. It is not checked for null here.
     */
    public Activity activity;

    /**
     * If the patch returns a ConstructorCode, afterSuper runs on this instance and the assignment
     * below is skipped, so the patch decides the field's value.
     */
    public ClipboardActivityFunction(Activity activity) {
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
            if (result.isSupported) {
                return result.result;
            }
        }
        return ClipboardShareLinkRecognizer.handleActivityClipboard(activity);
    }
}
