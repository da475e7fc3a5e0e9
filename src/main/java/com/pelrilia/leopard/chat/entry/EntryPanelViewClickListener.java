/*
 * Routes a view click to HomeCreateEntryPanelDialog.onSendButtonClick along with the dialog held
 * in dialog. The click enters at onClick, which delegates to DexAOPEntry with this class and
 * instance. __onClick_stub and __onClick_stub_private carry the click on to the dialog, and each
 * level first consults PatchProxy under its own id: "3", "1" and "2" in that order.
 */
package com.pelrilia.leopard.chat.entry;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

public final class EntryPanelViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeCreateEntryPanelDialog dialog;

    public EntryPanelViewClickListener(HomeCreateEntryPanelDialog dialog) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    /**
     * This is the only place the dialog handler is called. Patching id "2" replaces just the
     * handler call and leaves the outer layers in place.
     */
    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            HomeCreateEntryPanelDialog.onSendButtonClick(this.dialog, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EntryPanelViewClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A generic sneaky throw: T is inferred as RuntimeException at the call site, so onClick needs
     * no throws clause, yet the original Throwable type still reaches the caller.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
