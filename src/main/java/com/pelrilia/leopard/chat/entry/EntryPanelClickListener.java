/*
 * Turns a view click into HomeCreateEntryPanelDialog.onAllPhotosButtonClick for the dialog given
 * to the constructor. onClick only passes the click, this class and this instance to DexAOPEntry.
 * The __onClick_stub to __onClick_stub_private chain is what reaches the dialog, and each of the
 * three methods checks PatchProxy with its own id.
 */
package com.pelrilia.leopard.chat.entry;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

public final class EntryPanelClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeCreateEntryPanelDialog dialog;

    public EntryPanelClickListener(HomeCreateEntryPanelDialog dialog) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog});
            // When a patch returns constructor code, afterSuper runs it on this instance and the
            // assignment below is skipped, so dialog stays null unless that code sets it.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            HomeCreateEntryPanelDialog.onAllPhotosButtonClick(this.dialog, view);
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
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EntryPanelClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // Any Throwable from the patch check or from DexAOPEntry is thrown on as it is, and
            // checked exceptions are not wrapped.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
