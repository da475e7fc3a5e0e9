/*
 * Click listener holding one PraiseErrorComponent. On click it calls
 * PraiseErrorComponent.dispatchSquareClick with that component and the clicked view. onClick
 * passes its class, this instance and the view to DexAOPEntry instead of calling the body. The
 * body is reached only through the stub interface method __onClick_stub, which calls the private
 * method. Every method checks the static quickRedirect, so PatchProxy can replace any step.
 */
package com.pelrilia.leopard.praise;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseErrorComponent;

public final class PraiseErrorActionListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public PraiseErrorComponent errorComponent;

    public PraiseErrorActionListener(PraiseErrorComponent praiseErrorComponent) {
        if (quickRedirect != null) {
            // If PatchProxy returns a code object, errorComponent is left unassigned unless
            // afterSuper sets it.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{praiseErrorComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.errorComponent = praiseErrorComponent;
    }

    private final void __onClick_stub_private(View view) {
        // dispatchSquareClick runs only when no patch is installed or the installed patch does not
        // support this key.
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "2", View.class, Void.TYPE).isSupported) {
            PraiseErrorComponent.dispatchSquareClick(this.errorComponent, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PraiseErrorActionListener.class, this, view);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable as-is without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased generic cast performs no run-time check, so the thrown object keeps its
        // original type.
        throw (T) thrown;
    }
}
