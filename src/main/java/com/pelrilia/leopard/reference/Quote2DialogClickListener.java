/*
 * Click listener bound to one Quote2Dialog; a click ends in Quote2Dialog.onCloseClick with that
 * dialog and the clicked view. onClick passes each click to the DexAOP onClick entry unless a
 * patch takes it. __onClick_stub, the method the stub interface requires, runs the private body
 * that makes the forwarding call. Each step checks $redirectTarget under its own key first.
 */
package com.pelrilia.leopard.reference;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.reference.Quote2Dialog;

/**
 * Click listener that forwards to {@link Quote2Dialog#onCloseClick}.
 */
public final class Quote2DialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    public Quote2Dialog dialog;

    public Quote2DialogClickListener(Quote2Dialog dialog) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode means the patch builds the object; the constructor
            // returns after afterSuper, and dialog stays null unless that code sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Static call with the listener's dialog as the first argument; the view passes through
        // unchanged.
        Quote2Dialog.onCloseClick(dialog, v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike run in the Runnable wrappers, no flag bit is checked here, so every click the
            // patch does not handle reaches this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(Quote2DialogClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Checked exceptions thrown further down leave onClick as they are, neither wrapped
            // nor declared.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the same throwable object is thrown.
        throw (T) thrown;
    }
}
