/*
 * Click listener that carries a FeedbackDialog and a ShapeFrameLayout and passes both, with the
 * clicked view, to FeedbackDialog.onItemClick. Because the view that received the click is passed
 * separately from shapeFrame, the handler gets both. onClick sends this instance to DexAOPEntry.
 * onItemClick is reached only through __onClick_stub and then __onClick_stub_private. Each method
 * first checks the static changeQuickRedirect and skips its body when PatchProxy reports the call
 * as supported.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog;
import com.pelrilia.leopard.view.ShapeFrameLayout;

public final class FeedbackShapeClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by all instances; null means every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedbackDialog dialog;
    /**
     * Fixed at construction and passed to onItemClick on every click alongside the dialog.
     */
    public ShapeFrameLayout shapeFrame;

    public FeedbackShapeClickListener(FeedbackDialog dialog, ShapeFrameLayout shape) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the proxy in declaration order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, shape});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Neither field is set on the redirected path, so both stay null there.
        this.dialog = dialog;
        this.shapeFrame = shape;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FeedbackDialog.onItemClick(dialog, shapeFrame, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedbackShapeClickListener.class, this, v);
        } catch (Throwable thrown) {
            // Rethrows the caught object itself, without wrapping it, whether it is an Error or an
            // exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throw cannot fail on the throwable's type.
        throw (T) thrown;
    }
}
