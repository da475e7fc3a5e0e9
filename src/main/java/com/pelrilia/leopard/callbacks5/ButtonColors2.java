/*
 * Click listener that hands a click to MyCreativeCreationLongSelectDialog.onDeleteClick, passing
 * the dialog it was built with. The call goes in three steps: onClick passes it to DexAOPEntry,
 * __onClick_stub is the entry point the stub interface defines, and __onClick_stub_private makes
 * the dialog call. At each step PatchProxy can take the call over first, when changeQuickRedirect
 * is set.
 */
package com.pelrilia.leopard.callbacks5;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.MyCreativeCreationLongSelectDialog;

public final class ButtonColors2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog passed to onDeleteClick on every click; only the constructor's normal path assigns
     * it.
     */
    public MyCreativeCreationLongSelectDialog dialog;

    public ButtonColors2(MyCreativeCreationLongSelectDialog myCreativeCreationLongSelectDialog) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // If PatchProxy returns constructor code, afterSuper runs on this and the constructor
            // returns early, so dialog stays null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{myCreativeCreationLongSelectDialog});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.dialog = myCreativeCreationLongSelectDialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no redirect set, PatchProxy is never consulted; otherwise a supported result skips
        // the delete call entirely.
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(view, this, changeQuickRedirect2, "2", View.class, void.class).isSupported) {
            MyCreativeCreationLongSelectDialog.onDeleteClick(this.dialog, view);
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(view, this, changeQuickRedirect2, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(view, this, changeQuickRedirect2, "3", View.class, void.class).isSupported) {
                // No DexAOPCenter flag is checked here, so every click that PatchProxy does not
                // take over goes to DexAOPEntry. Inside this class the dialog is reached only
                // through __onClick_stub, so the delete runs only if that entry calls back into
                // it.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ButtonColors2.class, this, view);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so the cast is unchecked at run time and
        // the original throwable, checked or not, propagates unchanged; nothing is ever returned.
        throw (T) thrown;
    }
}
