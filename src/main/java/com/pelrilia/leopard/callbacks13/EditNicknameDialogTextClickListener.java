/*
 * Click listener for the nickname dialog that calls EditNicknameDialog.onAgreeClick with the
 * dialog, the EditText and the clicked view, all but the view captured at construction. A click
 * passes onClick ("3"), the DexAOPEntry proxy, __onClick_stub ("1") and __onClick_stub_private
 * ("2"); each step asks PatchProxy under that index first and stops if the result is supported.
 * changeQuickRedirect is static, so one patch covers all instances.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;
import android.widget.EditText;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.EditNicknameDialog;

public final class EditNicknameDialogTextClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditNicknameDialog dialog;
    /**
     * Holds the EditText itself rather than its text, so the dialog method receives the widget as
     * it is at click time.
     */
    public EditText nicknameInput;

    /**
     * Both arguments go to the patch in one array, in the order dialog then nicknameInput.
     */
    public EditNicknameDialogTextClickListener(EditNicknameDialog dialog,
                                               EditText nicknameInput) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, nicknameInput});
            // On the patch path afterSuper runs and the constructor returns, so neither field is
            // assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.nicknameInput = nicknameInput;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Argument order matters: dialog, then the input field, then the clicked view.
        EditNicknameDialog.onAgreeClick(dialog, nicknameInput, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditNicknameDialogTextClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erased generic cast, so any caught Throwable is rethrown unchanged and the return type only
     * serves the throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
