/*
 * Click listener that forwards a tap to CommonDialog.onAgreeClicked along with the dialog it was
 * built with. Every method first checks the static changeQuickRedirect. When that is set and
 * PatchProxy reports the call as supported, the method skips its own body. onClick does not run
 * the body itself; it hands the view to DexAOPEntry. __onClick_stub, from the stub interface,
 * leads to onClickPrivate, which makes the static call.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.CommonDialog;

public final class CommonDialogClickListenerD implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so it is shared by all instances; while it is null every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommonDialog dialog;

    public CommonDialogClickListenerD(CommonDialog dialog) {
        ChangeQuickRedirect changeQuickRedirect = CommonDialogClickListenerD.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Skipped when the constructor hook returns code, in which case dialog stays null unless
        // that code assigns it.
        this.dialog = dialog;
    }

    private final void onClickPrivate(View it) {
        ChangeQuickRedirect changeQuickRedirect = CommonDialogClickListenerD.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(it, this, changeQuickRedirect, "2", View.class, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        CommonDialog commonDialog = this.dialog;
        // The dialog and the clicked view are passed to a static method; the dialog is the only
        // state this listener holds.
        CommonDialog.onAgreeClicked(commonDialog, it);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = CommonDialogClickListenerD.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        onClickPrivate(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The catch passes any throwable on unchanged through rethrow$, since onClick cannot
        // declare checked exceptions.
        try {
            ChangeQuickRedirect changeQuickRedirect = CommonDialogClickListenerD.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CommonDialogClickListenerD.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
