/*
 * Click handler that forwards a click on a FlashVersionDialog to the static
 * FlashVersionDialog.onCloseClicked, passing the clicked view along. onClick hands the call to
 * DexAOPEntry. __onClick_stub, from the stub interface, runs __onClick_stub_private, which makes
 * the dialog call. The constructor and all three click methods first let a set patch redirect take
 * over under their own key.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.FlashVersionDialog;

public final class FlashVersionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when no patch ConstructorCode takes over construction; __onClick_stub_private
     * passes it to the dialog as it stands.
     */
    public FlashVersionDialog dialog;

    public FlashVersionClickListener(FlashVersionDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FlashVersionDialog.onCloseClicked(this.dialog, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(it);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // This class's own code reaches the dialog's handler only from __onClick_stub, never
            // directly from onClick.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashVersionClickListener.class, this, it);
        } catch (Throwable undeclared$) {
            // onClick declares no checked exceptions, so rethrow$ lets any throwable, checked or
            // not, leave unwrapped. Its RuntimeException return type exists only so this throw
            // statement compiles.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
