/*
 * Dialog button listener with no state that passes the dialog and the button index to
 * SquareListComponent.onRefreshDialogClick. Every method checks the static changeQuickRedirect and
 * returns early when PatchProxy reports the call as supported. onClick hands the event to
 * DexAOPEntry instead of running the body directly. The body is reachable through __onClick_stub,
 * required by the stub interface, which forwards to the private method after its own check.
 */
package com.pelrilia.leopard.square.callbacks;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

/**
 * Dialog click listener that forwards the click to SquareListComponent.
 */
public final class SquareDialogDismissListener implements DialogInterface.OnClickListener,
        DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    /**
     * Static and shared by all instances. When it is null, each method skips straight to its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SquareDialogDismissListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // There are no fields to set, so returning after the supplied constructor code changes
            // nothing else.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __onClick_stub_private(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Layout after filling: slot 0 holds dialog, slot 1 holds which as an Integer, slots 2
            // and 3 hold the parameter types, and slot 4 holds void.class. For which = -2 it holds
            // {dialog, Integer -2, DialogInterface.class, int.class, void.class}.
            Object[] os = new Object[5];
            os[0] = dialog;
            os[2] = DialogInterface.class;
            os[1] = which;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        // Only the dialog and the index are forwarded. Unlike the message listener, no context or
        // text is carried.
        SquareListComponent.onRefreshDialogClick(dialog, which);
    }

    @Override
    public final void __onClick_stub(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = dialog;
            os[2] = DialogInterface.class;
            os[1] = which;
            os[3] = int.class;
            os[4] = void.class;
            // Id "1" marks __onClick_stub, as distinct from "2" for the private body and "3" for
            // onClick.
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        __onClick_stub_private(dialog, which);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = dialog;
                os[2] = DialogInterface.class;
                os[1] = which;
                os[3] = int.class;
                os[4] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                    return;
                }
            }
            // Passes this class literal and listener with the dialog and which. The body is not
            // called directly from here.
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(SquareDialogDismissListener.class, this, dialog, which);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the Throwable as it is. The cast to T is erased, so checked exceptions need no
     * declaration.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
