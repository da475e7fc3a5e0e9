/*
 * Click listener that passes the clicked view and its bound activity to
 * FlashAppPublishActivity.hideKeyboardOnClick. Unless hooked, onClick does not run the body itself
 * but hands the event to DexAOPEntry's click proxy. __onClick_stub and its private helper hold the
 * body. Each of these three methods and the constructor first asks the static redirect hook, which
 * can cut the call short.
 */
package com.pelrilia.leopard.callbacks14;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.FlashAppPublishActivity;

public final class ActivityClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPublishActivity activity;

    public ActivityClickListener(FlashAppPublishActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook returns a ConstructorCode, afterSuper runs and the activity field
            // stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            return;
        }
        FlashAppPublishActivity.hideKeyboardOnClick(this.activity, view);
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This public stub entry has its own redirect check, separate from the private body's,
        // before delegating to it.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            // Unlike the Runnable classes here, no flag is checked, so an unhooked click goes
            // through the DexAOP proxy, which is given this listener's class and instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ActivityClickListener.class, this, view);
        } catch (Throwable throwable) {
            // rethrow never returns normally, so the original throwable propagates unwrapped; the
            // leading throw only lets the catch block end here.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
