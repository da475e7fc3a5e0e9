/*
 * Click listener that passes each click, with the SexDialog captured at construction, to
 * SexDialog.selectFemale. onClick sends the click to DexAOPEntry. The handling lives in
 * __onClick_stub, which calls __onClick_stub_private. Before the constructor and each of these
 * steps does its work, a set changeQuickRedirect lets a patch take over and end the call.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.SexDialog;

public final class SexDialogOptionClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    public SexDialog dialog;

    public SexDialogOptionClickListener(SexDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The id "0" marks the constructor for PatchProxy, and the click methods use "1" to
            // "3".
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            // A non-null result means the patch builds the object after the super call, and this
            // constructor does not assign the dialog field.
            if (code != null) {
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
        // Only this call does the real work; every earlier step is interception by the patch and
        // proxy layers.
        SexDialog.selectFemale(this.dialog, v);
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
            // Rather than calling __onClick_stub directly, the click is routed through DexAOPEntry
            // with this class and instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SexDialogOptionClickListener.class, this, v);
        } catch (Throwable throwable) {
            // Catching Throwable and throwing it again through the generic helper lets checked
            // exceptions raised in the proxy escape unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
