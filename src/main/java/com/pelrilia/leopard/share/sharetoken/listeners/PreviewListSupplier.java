/*
 * Captures a ListComponent, an Activity and a ShareClipboardPreviewUiModel, and on invoke() passes
 * all three, in that order, to ClipboardShareLinkRecognizer.supplyPreviewList and returns its
 * result. The constructor stores the three values unless a patch under id "0" replaces it.
 * invoke() can be replaced by a patch under id "1".
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;
import com.pelrilia.leopard.share.sharetoken.ShareClipboardPreviewUiModel;

import kotlin.jvm.functions.Function0;

public final class PreviewListSupplier implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent list;
    public Activity activity;
    public ShareClipboardPreviewUiModel previewModel;

    public PreviewListSupplier(ListComponent list, Activity activity, ShareClipboardPreviewUiModel previewModel) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The three arguments reach the patch in constructor order: list, activity,
            // previewModel.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list, activity, previewModel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
        this.activity = activity;
        this.previewModel = previewModel;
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
        // Each field is read at call time, so any change to these public fields after construction
        // is seen here.
        return ClipboardShareLinkRecognizer.supplyPreviewList(this.list, this.activity, this.previewModel);
    }
}
