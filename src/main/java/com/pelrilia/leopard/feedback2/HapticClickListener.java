/*
 * Click listener that holds a target view, a UIFeedback and an inner click listener, and on a
 * click passes all three plus the clicked view to HapticFeedbackKt.performFeedbackClick. onClick
 * hands off to DexAOPEntry's onClick proxy along with this class and instance. __onClick_stub,
 * from the stub interface, leads to __onClick_stub_private, which does the work. Each of these
 * steps first checks the static redirect under its own id ("3", "1", "2") and stops there if the
 * proxy reports the call as supported.
 */
package com.pelrilia.leopard.feedback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.extension.HapticFeedbackKt;
import com.pelrilia.leopard.extension.UIFeedback;

public final class HapticClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These public fields are read at click time rather than copied, so reassigning one changes
     * what the next click uses.
     */
    public View.OnClickListener clickListener;

    public UIFeedback feedback;

    public View targetView;

    public HapticClickListener(View targetView, UIFeedback feedback, View.OnClickListener clickListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{targetView, feedback, clickListener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The constructor does no null checks, so null values reach performFeedbackClick
        // unchanged.
        this.targetView = targetView;
        this.feedback = feedback;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HapticClickListener.class, this, v);
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HapticFeedbackKt.performFeedbackClick(this.targetView, this.feedback, this.clickListener, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }
}
