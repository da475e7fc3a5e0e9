/*
 * Holds an AigcSettingsDialog and, on a view click, passes that dialog and the view to
 * AigcSettingsDialog.onCloseClicked. Clicks arrive at onClick, pass through DexAOPEntry, and reach
 * the dialog by way of __onClick_stub and __onClick_stub_private. The constructor and each method
 * check the shared static changeQuickRedirect first. They return early when PatchProxy says the
 * call is supported.
 */
package com.pelrilia.leopard.aigcsettings;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.dialog.AigcSettingsDialog;

public final class SettingsDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcSettingsDialog dialog;

    public SettingsDialogClickListener(AigcSettingsDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode takes over initialisation through afterSuper, and the
            // dialog field is left unassigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The id "2" marks this private step apart from the stub's "1" and onClick's "3".
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The dialog stored at construction is handed to the static onCloseClicked rather than
        // invoked as an instance method.
        AigcSettingsDialog.onCloseClicked(dialog, view);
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
            // Routing through DexAOPEntry means the close action runs only if that entry leads
            // back to this listener's stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SettingsDialogClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Throwables from the redirect or the entry are rethrown unchanged, including checked
            // ones that onClick does not declare.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the caller sees the original throwable and the
        // return statement is never reached.
        throw (T) thrown;
    }
}
