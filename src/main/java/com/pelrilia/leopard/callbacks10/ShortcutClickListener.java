/*
 * Click listener bound to one AUShortcutDialog. Its private body calls
 * ShortcutGuideDialog.dismissAndOpenWeb with that dialog and the clicked view. onClick never calls
 * that body itself: unless the static redirect takes the call, it passes the class, the listener
 * and the view to DexAOPEntry's onClick proxy. __onClick_stub, from the stub interface, is the
 * method here that reaches the private body, after its own redirect check.
 */
package com.pelrilia.leopard.callbacks10;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUShortcutDialog;
import com.pelrilia.leopard.utils.ShortcutGuideDialog;

public final class ShortcutClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AUShortcutDialog dialog;

    public ShortcutClickListener(AUShortcutDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a ConstructorCode is returned, afterSuper runs and the assignment below is
            // skipped, leaving dialog null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "2", with the view and its View type, guards only the dismiss-and-open step.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ShortcutGuideDialog.dismissAndOpenWeb(this.dialog, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "1" is checked before the private body, so a redirect can take over this route
        // without affecting onClick.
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
            // Unlike the Runnable tasks in this package, there is no DexAOPCenter.sFlag test here.
            // Every click not taken by the redirect goes to the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ShortcutClickListener.class, this, v);
        } catch (Throwable thrown) {
            // Throwables from the redirect or the proxy leave onClick unwrapped, checked ones
            // included.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
