/*
 * Click listener carrying a parameter map, an AlertDialog and a Function0 callback, whose private
 * body forwards all three plus the clicked view to ShareClipboardPreviewDialog.handleGoClick.
 * After a patch check with id "3", onClick always passes the listener and view to DexAOPEntry's
 * click proxy. __onClick_stub checks id "1" and calls the body, which checks id "2" before the
 * forward. It has the same shape as the close-button listener, but with the extra callback and a
 * different handler.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ShareClipboardPreviewDialog;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ShareClipboardPreviewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, patched code may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AlertDialog dialog;
    public Function0 callback;
    public Map params;

    /**
     * Arguments arrive as map, dialog, callback, and handleGoClick receives them in that same
     * order followed by the view.
     */
    public ShareClipboardPreviewClickListener(Map params, AlertDialog alertDialog, Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{params, alertDialog, callback});
            if (code != null) {
                code.afterSuper(this);
                // A constructor patch ends construction here, skipping all three assignments.
                return;
            }
        }
        this.params = params;
        this.dialog = alertDialog;
        this.callback = callback;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ShareClipboardPreviewDialog.handleGoClick(this.params, this.dialog, this.callback, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ShareClipboardPreviewClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so this throws the given Throwable as is; it
        // never returns a value.
        throw (T) thrown;
    }
}
