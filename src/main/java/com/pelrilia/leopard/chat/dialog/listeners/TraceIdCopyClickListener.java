/*
 * Forwards clicks to TraceInfoDialog.onTraceIdCopyClick. onClick passes this listener and the
 * clicked view to DexAOPEntry's onClick proxy. __onClick_stub, from the stub interface, calls
 * __onClick_stub_private, and that method makes the dialog call with the stored dialog, the stored
 * view and the clicked view. The two fields are declared at the end of the class. Each method
 * checks PatchProxy under its own key and returns early when a replacement is supported.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.TraceInfoDialog;

public final class TraceIdCopyClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TraceIdCopyClickListener(TraceInfoDialog dialog, View view) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns constructor code, it runs after super and neither field is
            // assigned on this path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.view = view;
    }

    private final void __onClick_stub_private(View clickedView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "2" covers only this private body, apart from the "1" and "3" keys of the public
        // entry points.
        if (redirect != null && PatchProxy.proxy(clickedView, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        TraceInfoDialog.onTraceIdCopyClick(this.dialog, this.view, clickedView);
    }

    @Override
    public final void __onClick_stub(View clickedView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(clickedView, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Keeps the dialog call in one private method with its own patch key.
        __onClick_stub_private(clickedView);
    }

    @Override
    public final void onClick(View clickedView) {
        // Every throwable, checked ones included, is caught and rethrown unchanged, because
        // onClick cannot declare checked exceptions.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(clickedView, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Routes the click through DexAOP so registered hooks can intercept it.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TraceIdCopyClickListener.class, this, clickedView);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates as it is.
        throw (T) thrown;
    }

    public TraceInfoDialog dialog;
    /**
     * View captured at construction; it is passed to the dialog together with the clicked view,
     * which can be a different view.
     */
    public View view;
}
