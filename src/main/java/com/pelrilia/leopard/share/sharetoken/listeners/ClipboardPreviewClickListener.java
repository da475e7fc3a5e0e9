/*
 * Click listener that sends a view click, together with a stored map, dialog and Function0, on to
 * ShareClipboardPreviewDialog.handleGoClick. onClick checks the shared patch redirect and then
 * always hands itself and the view to the DexAOP onClick proxy. Unlike the Runnable holders here,
 * it never calls its private body directly. __onClick_stub is the other entry point: after its own
 * patch check it runs __onClick_stub_private, where handleGoClick is called. The three values are
 * fixed at construction and read again on each click.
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

public final class ClipboardPreviewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map extras;
    public AlertDialog dialog;
    public Function0 callback;

    public ClipboardPreviewClickListener(Map map, AlertDialog alertDialog, Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null constructor code from the patch replaces the assignments below. extras,
            // dialog and callback then stay null unless afterSuper sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{map, alertDialog, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.extras = map;
        this.dialog = alertDialog;
        this.callback = callback;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked view goes last, after the three captured values. Nothing here checks the
        // captured values for null before they are passed on.
        ShareClipboardPreviewDialog.handleGoClick(this.extras, this.dialog, this.callback, view);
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
            // A supported patch result consumes the click, so this call does not go on to the
            // proxy.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No sFlag test guards this call. Every unpatched click is routed through the DexAOP
            // proxy, with this class as its key.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ClipboardPreviewClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // The catch only re-raises the throwable through rethrow$. A failure from the patch or
            // proxy therefore leaves onClick exactly as thrown, including checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T erases to Throwable, the cast is unchecked and always succeeds.
        throw (T) thrown;
    }
}
