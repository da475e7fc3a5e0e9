/*
 * Click listener that forwards a click to BoostDialog.onButtonClicked, together with the dialog
 * and button captured at construction. onClick offers the click to the patch proxy and otherwise
 * always passes it to DexAOPEntry's click proxy, with no flag check. __onClick_stub is a separate
 * entry that leads to __onClick_stub_private. Each method checks changeQuickRedirect under its own
 * key, passing the clicked view as the only proxied argument.
 */
package com.pelrilia.leopard.dialog;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.boost.BoostButton;
import com.pelrilia.leopard.boost.BoostDialog;

public final class DialogButtonClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BoostButton button;
    public BoostDialog dialog;

    public DialogButtonClickListener(BoostDialog boostDialog, BoostButton boostButton) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Dialog and button go to the proxy in constructor order; a returned ConstructorCode
            // skips both assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{boostDialog, boostButton});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = boostDialog;
        this.button = boostButton;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The clicked view is the one proxied argument, declared as View.class with a void return;
        // a supported result drops the click.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view is passed through unchanged, even if null.
        BoostDialog.onButtonClicked(this.dialog, this.button, view);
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
            // Unlike the runnable tasks, no DexAOPCenter flag is checked here. Every click the
            // patch does not take goes to the AOP click proxy, and onClick never calls
            // __onClick_stub_private itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DialogButtonClickListener.class, this, view);
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, so an exception from the click path reaches the
            // view's caller as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
