/*
 * Click listener that dismisses a stored AUShortcutDialog through ShortcutGuideDialog.dismissOnly,
 * passing along the clicked View. After the patch check, onClick routes every click through
 * DexAOPEntry's onClick proxy, with no sFlag test. The dismiss call is reached directly only from
 * __onClick_stub, which runs the private body after its own patch check. Each method passes the
 * View to the patch proxy together with View.class and void.class.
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

public final class ShortcutClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog this listener acts on, fixed at construction.
     */
    public AUShortcutDialog dialog;

    public ShortcutClickListener2(AUShortcutDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The dialog is passed as the only constructor argument, so a patch constructor sees
            // the same single value.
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
        // Unlike the Runnable tasks, the click methods pass the View to the proxy, so a patch can
        // inspect which view was clicked.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked View is forwarded together with the dialog.
        ShortcutGuideDialog.dismissOnly(this.dialog, v);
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
            // This runs whenever the patch does not handle the click. The body is not called
            // directly here.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ShortcutClickListener2.class, this, v);
        } catch (Throwable throwable) {
            // Throws the original throwable, because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
