/*
 * Routes clicks on views of LiveCallGeneratingVoiceDialog to one of six static handlers on that
 * dialog, chosen by the type code given at construction. onClick does not run a handler itself but
 * passes the listener class, this instance and the view to DexAOPEntry. __onClick_stub, from the
 * stub interface, calls __onClick_stub_private, which does the dispatch. Each entry point and the
 * constructor first consult the static changeQuickRedirect hook under its own id, "0" to "3", and
 * return early when the hook reports the call as supported.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallGeneratingVoiceDialog;

public final class GeneratingVoiceDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Selects the handler: values 0 to 4 pick the first five, and any other value, negative ones
     * included, picks handleSixthClick.
     */
    public final int type;
    public final LiveCallGeneratingVoiceDialog dialog;

    public GeneratingVoiceDialogClickListener(LiveCallGeneratingVoiceDialog dialog, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments are boxed in constructor order. On the redirected path the final fields
            // come back from getFieldValue, type at index 0 and dialog at index 1, because Java
            // requires both to be assigned before the constructor returns.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallGeneratingVoiceDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.dialog = dialog;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Example: type 3 calls handleFourthClick(dialog, view), while type 7 falls to default and
        // calls handleSixthClick(dialog, view).
        switch (this.type) {
            case 0:
                LiveCallGeneratingVoiceDialog.handleFirstClick(this.dialog, view);
                return;
            case 1:
                LiveCallGeneratingVoiceDialog.handleSecondClick(this.dialog, view);
                return;
            case 2:
                LiveCallGeneratingVoiceDialog.handleThirdClick(this.dialog, view);
                return;
            case 3:
                LiveCallGeneratingVoiceDialog.handleFourthClick(this.dialog, view);
                return;
            case 4:
                LiveCallGeneratingVoiceDialog.handleFifthClick(this.dialog, view);
                return;
            default:
                LiveCallGeneratingVoiceDialog.handleSixthClick(this.dialog, view);
                return;
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The dispatch in __onClick_stub_private is not called here. Only DexAOPEntry receives
            // the click on this path.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(GeneratingVoiceDialogClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Anything thrown, whether checked or unchecked, leaves unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the type variable T is unchecked, so a checked Throwable can be thrown without a
     * throws clause. The method never returns; its RuntimeException return type only allows the
     * throw rethrow$(...) form at call sites.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
