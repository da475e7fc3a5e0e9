/*
 * Function1 that holds a page and, when given a ShareInfoQueryResultPB, returns
 * ClipboardShareLinkRecognizer.onShareInfoResult called with that page and result. The constructor
 * and invoke each check the static patch redirect first.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import kotlin.jvm.functions.Function1;

/**
 * ShareInfoQueryResultPB 回调，携带页面转发给 ClipboardShareLinkRecognizer
 */
public final class ShareInfoClipboardFunction implements Function1 {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The page is captured once and passed first on every invoke. It is public and not final, so a
     * later reassignment changes what is sent.
     */
    public Activity activity;

    public ShareInfoClipboardFunction(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, afterSuper runs on this instance and the
            // page is not stored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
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
        // The result is cast only after the patch check. Null passes through, and any other type
        // throws ClassCastException.
        return ClipboardShareLinkRecognizer.onShareInfoResult(activity, (ShareInfoQueryResultPB) it);
    }
}
