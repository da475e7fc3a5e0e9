/*
 * Function0 that, when invoked, passes a title TextView and a message TextView to
 * ShareClipboardPreviewDialog.applyMaxWidth and returns that call's result. Only the patch
 * redirect can intercept invoke(); there is no DexAOP routing in this class.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ShareClipboardPreviewDialog;

import kotlin.jvm.functions.Function0;

public final class ClipboardPreviewTextSupplier implements Function0 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView messageView;

    public ClipboardPreviewTextSupplier(TextView titleView, TextView messageView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Non-null constructor code from the patch runs afterSuper in place of the
            // assignments, so both views remain null unless it sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleView, messageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A supported patch replaces the call entirely, and its result, which may be null,
                // is returned in place of applyMaxWidth's.
                return result.result;
            }
        }
        // The views are passed in title-then-message order, as captured. Nothing here checks them
        // for null.
        return ShareClipboardPreviewDialog.applyMaxWidth(this.titleView, this.messageView);
    }
}
