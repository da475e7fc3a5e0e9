/*
 * Click listener bound to a RemixGuideDialog that sends unredirected clicks to
 * RemixGuideDialog.onCloseClick with the dialog and the clicked view. onClick gives this instance
 * to DexAOPEntry. onCloseClick is called only from __onClick_stub_private, which only
 * __onClick_stub calls. Each method reads the static changeQuickRedirect first and skips its body
 * when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.RemixGuideDialog;

public final class RemixGuideClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by all instances of the class; while it is null, every method runs normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RemixGuideDialog dialog;

    public RemixGuideClickListener(RemixGuideDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Not reached when the constructor is redirected, so dialog can be null.
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Whatever the constructor stored is passed here unchanged, null included.
        RemixGuideDialog.onCloseClick(dialog, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RemixGuideClickListener.class, this, v);
        } catch (Throwable thrown) {
            // Any throwable, Error or checked exception, leaves onClick as the same object it was
            // when caught.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it cannot fail and the original throwable escapes.
        throw (T) thrown;
    }
}
