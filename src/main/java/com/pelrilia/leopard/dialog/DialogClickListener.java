/*
 * Click listener that forwards a click, with the captured dialog, to BoostDialog.onCloseClicked.
 * onClick gives the patch proxy first refusal and otherwise hands the click to DexAOPEntry's click
 * proxy, with no flag test. __onClick_stub checks the proxy and then calls __onClick_stub_private,
 * which checks once more and then makes the close call. The dialog field, set once by the
 * constructor, is the only state.
 */
package com.pelrilia.leopard.dialog;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.boost.BoostDialog;

public final class DialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BoostDialog dialog;

    public DialogClickListener(BoostDialog boostDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means construction is taken over and dialog stays
            // unassigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{boostDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = boostDialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch claims the call, onCloseClicked is skipped for this click.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        BoostDialog.onCloseClicked(this.dialog, view);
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
            // No DexAOPCenter flag is consulted: every click not claimed by the patch goes to the
            // AOP proxy rather than directly to __onClick_stub_private.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DialogClickListener.class, this, view);
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
