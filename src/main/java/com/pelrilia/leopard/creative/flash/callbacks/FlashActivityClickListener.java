/*
 * Click listener bound to one SelectMyCreativeFlashAppActivity; when its body runs, it calls that
 * class's static closeOnBack with the stored activity and the clicked view. Every method except
 * rethrow first consults the static patch redirect and stops if a patch handles the call. Clicks
 * arrive at onClick and go to the AOP entry. The private body is reachable only through the public
 * __onClick_stub.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

public final class FlashActivityClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public SelectMyCreativeFlashAppActivity activity;

    public FlashActivityClickListener(SelectMyCreativeFlashAppActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                // A patch constructor that returns code replaces the normal path: afterSuper runs
                // and the activity field is never assigned here, so it is null unless the patch
                // fills it.
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The activity is read from the field at click time, not at construction, because the
        // field is public and may have been replaced since.
        SelectMyCreativeFlashAppActivity.closeOnBack(this.activity, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // There is no sFlag check and no direct fallback here, so without the AOP entry
            // calling back into __onClick_stub the click body does not run.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashActivityClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so any throwable, including a checked one, propagates as
        // caught; the RuntimeException return type exists only to let callers write throw.
        throw (T) thrown;
    }
}
