/*
 * One-argument Kotlin function used as a result handler that keeps a share token, an Activity, a
 * share link and a list. When invoked with a query result, it forwards them all together with that
 * result to ClipboardShareLinkRecognizer.routeShareInfoResult and returns its value. A hot patch
 * with id "1" may supply the return value instead.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ShareInfoQueryAction implements Function1 {
    // Hot-patch hook; when set, patched code may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String shareToken;
    public Activity activity;
    public String shareLink;
    public List items;

    public ShareInfoQueryAction(String shareToken, Activity activity, String shareLink, List items) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{shareToken, activity, shareLink, items});
            if (code != null) {
                code.afterSuper(this);
                // When the constructor is patched, the four fields are left unset.
                return;
            }
        }
        this.shareToken = shareToken;
        this.activity = activity;
        this.shareLink = shareLink;
        this.items = items;
    }

    @Override
    public final Object invoke(Object queryResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(queryResult, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw argument is cast without a check, so anything other than a
        // ShareInfoQueryResultPB throws ClassCastException here, while null passes through to
        // routeShareInfoResult.
        ShareInfoQueryResultPB shareInfoQueryResultPB = (ShareInfoQueryResultPB) queryResult;
        return ClipboardShareLinkRecognizer.routeShareInfoResult(this.shareToken, this.activity, this.shareLink, this.items, shareInfoQueryResultPB);
    }
}
