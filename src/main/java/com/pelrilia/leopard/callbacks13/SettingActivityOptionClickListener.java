/*
 * Click listener that passes each click, with the SettingActivity captured at construction, to
 * SettingActivity.handleExitClick. onClick sends the click to DexAOPEntry. The handling sits in
 * __onClick_stub, which calls __onClick_stub_private. At the constructor and at every one of these
 * steps, a set changeQuickRedirect can let a patch handle the call and stop it there.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.SettingActivity;

public final class SettingActivityOptionClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    public SettingActivity activity;

    public SettingActivityOptionClickListener(SettingActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Each member passes its own id string to PatchProxy: "0" for this constructor, and
            // "1" to "3" for the click methods.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // A non-null result means the patch supplies the construction after the super call,
            // and this constructor then leaves the activity field unassigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The activity is passed explicitly because handleExitClick is a static method taking it
        // as its first argument.
        SettingActivity.handleExitClick(this.activity, v);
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
            // The click is routed through DexAOPEntry with this class and instance rather than
            // calling __onClick_stub directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SettingActivityOptionClickListener.class, this, v);
        } catch (Throwable throwable) {
            // Catching Throwable and throwing it again through the generic helper lets checked
            // exceptions escape onClick without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
