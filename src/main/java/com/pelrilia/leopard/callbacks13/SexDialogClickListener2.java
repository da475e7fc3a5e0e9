/*
 * Click listener that passes each click, with the SexDialog captured at construction, to
 * SexDialog.selectMale. A click enters onClick, which hands it to DexAOPEntry. The handling itself
 * is __onClick_stub, which delegates to __onClick_stub_private. The constructor and each click
 * step first check changeQuickRedirect, so a patch can take over that step.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.SexDialog;

public final class SexDialogClickListener2 implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor unless a patch handles construction, and read on every click.
     */
    public SexDialog dialog;
    public SexDialogClickListener2(SexDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                // Patch constructor code runs after the super call, and the early return leaves
                // the dialog field unassigned here.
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
        // The dialog is passed as an argument because selectMale is a static method of SexDialog.
        SexDialog.selectMale(this.dialog, v);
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
            // The click goes to DexAOPEntry along with this class and instance, not straight to
            // __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SexDialogClickListener2.class, this, v);
        } catch (Throwable throwable) {
            // The generic helper throws the caught Throwable as it is, so checked exceptions leave
            // onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
