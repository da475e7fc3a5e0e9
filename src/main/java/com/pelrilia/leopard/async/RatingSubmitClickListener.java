/*
 * Handles a click on a submit control by calling RatingDialog.onRatingSubmitClick with a stored
 * ShapeTextView, RatingDialog and PercentRatingBar plus the clicked view. onClick checks the patch
 * redirect and then always passes the event to DexAOPEntry's click proxy with this class and
 * instance. __onClick_stub, required by the stub interface, calls __onClick_stub_private, which
 * holds the real body; every one of these methods checks changeQuickRedirect first under its own
 * key.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PercentRatingBar;
import com.pelrilia.leopard.chat.widget.RatingDialog;
import com.pelrilia.leopard.view.ShapeTextView;

public final class RatingSubmitClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public RatingDialog dialog;
    public PercentRatingBar ratingBar;
    public ShapeTextView textView;

    /**
     * Parameter order is textView, dialog, ratingBar. The same order is used for the proxy array
     * and for onRatingSubmitClick, which gets the clicked view appended last.
     */
    public RatingSubmitClickListener(ShapeTextView textView, RatingDialog dialog, PercentRatingBar ratingBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textView, dialog, ratingBar});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.textView = textView;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All three fields are read at click time, so the bar's rating is read by
        // onRatingSubmitClick when the click happens, not when the listener was built.
        RatingDialog.onRatingSubmitClick(this.textView, this.dialog, this.ratingBar, view);
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Once the redirect declines, the click always goes through this proxy; this class
            // never calls __onClick_stub itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RatingSubmitClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike escape onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
