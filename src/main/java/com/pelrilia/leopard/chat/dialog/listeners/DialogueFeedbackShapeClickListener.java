/*
 * Forwards a click to the static DialogueFeedbackDialog.onTextOptionClick together with the dialog
 * and the ShapeFrameLayout captured at construction. Every method except sneakyThrow starts by
 * reading the static changeQuickRedirect. A set redirect with a supported PatchProxy result makes
 * that method return at once. onClick hands the listener's class, the listener and the view to
 * DexAOPEntry. The handler call itself is in __onClick_stub_private, reached through
 * __onClick_stub, the stub interface's method.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog;
import com.pelrilia.leopard.view.ShapeFrameLayout;

public final class DialogueFeedbackShapeClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields stay null if the constructor takes the redirect path.
     */
    public DialogueFeedbackDialog dialog;
    public ShapeFrameLayout frameLayout;

    public DialogueFeedbackShapeClickListener(DialogueFeedbackDialog dialog, ShapeFrameLayout frameLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array order, dialog then frameLayout, mirrors the constructor's parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, frameLayout});
            if (code != null) {
                // The return after afterSuper skips both assignments below.
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.frameLayout = frameLayout;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Argument order is dialog, then the captured frame layout, then the view that was
        // clicked, which may differ from frameLayout.
        DialogueFeedbackDialog.onTextOptionClick(dialog, frameLayout, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DialogueFeedbackShapeClickListener.class, this, v);
        } catch (Throwable throwable) {
            // The throw here is unreachable at run time because sneakyThrow always throws; it only
            // lets checked throwables leave undeclared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Inferred as RuntimeException at the call site, the erased cast rethrows the original
        // object.
        throw (T) thrown;
    }
}
