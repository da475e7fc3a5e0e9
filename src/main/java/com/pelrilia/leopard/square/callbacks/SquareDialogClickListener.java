/*
 * Dialog button listener that calls SquareListComponent.onMessageDialogClick with the context and
 * message stored at construction, plus the dialog and the button index. Each method first asks
 * PatchProxy whether to take over, provided the static changeQuickRedirect is set, and returns if
 * it does. onClick gives the click to DexAOPEntry along with this class and listener. The private
 * body is reached through __onClick_stub, the method of the implemented stub interface. Any
 * Throwable inside onClick is rethrown unchanged by rethrow$.
 */
package com.pelrilia.leopard.square.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

/**
 * Dialog click listener that forwards a context and a message to SquareListComponent.
 */
public final class SquareDialogClickListener implements DialogInterface.OnClickListener,
        DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    /**
     * Shared across all instances. While it is null, the object arrays below are never built.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public String message;

    /**
     * Dialog click listener that forwards a context and a message to SquareListComponent.
     *
     * @param context Current parent context.
     * @param message Message passed along with the click.
     */
    public SquareDialogClickListener(Context context, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If constructor code is returned, it runs after super and the method returns early,
            // leaving context and message null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.message = message;
    }

    private final void __onClick_stub_private(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array is filled out of order but ends up as the arguments, then their types,
            // then the return type. For which = -1 it holds {dialog, Integer -1,
            // DialogInterface.class, int.class, void.class}.
            Object[] os = new Object[5];
            os[0] = dialog;
            os[2] = DialogInterface.class;
            // which is autoboxed to Integer so it fits the Object array.
            os[1] = which;
            os[3] = int.class;
            os[4] = void.class;
            // Id "2" is this private body's own. The other two methods use "1" and "3" with the
            // same array layout.
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        // Passes context and message exactly as stored, so both are null if the constructor
        // returned early.
        SquareListComponent.onMessageDialogClick(context, message, dialog, which);
    }

    @Override
    public final void __onClick_stub(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array is built on each call, but only when a redirect exists, so the plain path
            // allocates nothing.
            Object[] os = new Object[5];
            os[0] = dialog;
            os[2] = DialogInterface.class;
            os[1] = which;
            os[3] = int.class;
            os[4] = void.class;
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
            // Does not call __onClick_stub here. It passes the class literal, this listener, the
            // dialog and which to DexAOPEntry.
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(SquareDialogClickListener.class, this, dialog, which);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows unchanged. The erased cast lets checked exceptions leave onClick, which declares
     * none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
