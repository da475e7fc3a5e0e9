/*
 * Click listener that calls EditNicknameDialog.onDisagreeClick with the captured dialog and the
 * clicked view. onClick checks PatchProxy under "3" and then dispatches through DexAOPEntry, which
 * reaches __onClick_stub ("1") and then __onClick_stub_private ("2"), the only place the dialog
 * method is called. Any step whose patch result is supported returns without going further, and
 * the static changeQuickRedirect applies to every instance.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.EditNicknameDialog;

public final class EditNicknameDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditNicknameDialog dialog;

    /**
     * With a patch ConstructorCode the constructor runs afterSuper and returns, skipping the
     * assignment of dialog.
     */
    public EditNicknameDialogClickListener(EditNicknameDialog dialog) {
        super();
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

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Calls the static method with the dialog field as the first argument rather than invoking
        // a method on the dialog instance.
        EditNicknameDialog.onDisagreeClick(dialog, v);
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
            // Dispatches through the AOP entry, which calls back into __onClick_stub
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditNicknameDialogClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Unchecked, erased cast: the caught Throwable leaves unchanged whatever its type, and the
     * declared return lets the call site be a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
