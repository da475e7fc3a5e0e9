/*
 * Click listener bound to one MultipleImagePreviewActivity, whose handling ends in
 * MultipleImagePreviewActivity.handleActionClick with that activity and the clicked view. When the
 * static redirectTarget is set, each method first asks PatchProxy and stops if the call is
 * supported. onClick then always routes through DexAOPEntry with its class, itself and the view,
 * while __onClick_stub leads through the private helper to handleActionClick.
 */
package com.pelrilia.leopard.picture.tasks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.picture.MultipleImagePreviewActivity;

public final class MultiPreviewActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Public and read on each click, so a reassignment affects later clicks.
     */
    public MultipleImagePreviewActivity activity;

    public MultiPreviewActionClickListener(MultipleImagePreviewActivity multipleImagePreviewActivity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{multipleImagePreviewActivity});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves activity unassigned by this constructor.
                return;
            }
        }
        this.activity = multipleImagePreviewActivity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The activity is passed as an argument to the static method, so a null field arrives as
        // null.
        MultipleImagePreviewActivity.handleActionClick(activity, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No sFlag test guards this call, unlike the Runnable tasks; onClick never reaches its
            // own body directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MultiPreviewActionClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Any Throwable from the delegate propagates unwrapped and unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions from onClick() without wrapping them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast and the inference of T as RuntimeException let checked exceptions leave
        // onClick without a throws clause.
        throw (T) thrown;
    }
}
