/*
 * Click listener that sends each click, with the SettingActivity captured at construction, to
 * SettingActivity.handleBackClick. onClick hands the click to DexAOPEntry. The handling lives in
 * __onClick_stub, which delegates to __onClick_stub_private. A set changeQuickRedirect lets a
 * patch take over the constructor or any of these three steps and end the call there.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.SettingActivity;

public final class SettingActivityClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    public SettingActivity activity;

    public SettingActivityClickListener(SettingActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The id "0" names the constructor to PatchProxy, and the click methods use "1" to
            // "3".
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // Non-null constructor code means a patch builds the object after the super call, and
            // the activity field is then not assigned here.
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
        // Only this line does the real work; every step before it exists for patch and proxy
        // interception.
        SettingActivity.handleBackClick(this.activity, v);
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
            // Instead of calling __onClick_stub directly, the click is handed to DexAOPEntry with
            // this class and instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SettingActivityClickListener.class, this, v);
        } catch (Throwable throwable) {
            // The generic rethrow lets a checked exception from the proxy leave onClick unchanged
            // and unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
