/*
 * Click listener that passes a click to MusicDetailActivity.handlePlayClick for the captured
 * activity. It has the same structure as the other click listeners in this package and differs
 * only in the handler it calls. onClick offers the click to a patch. Otherwise it hands the click
 * to the AOP entry every time, without a flag test. The handler is reached only through
 * __onClick_stub and then __onClick_stub_private.
 */
package com.pelrilia.leopard.callbacks5;

import android.view.View;

import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.pelrilia.leopard.creative.my.MusicDetailActivity;

public final class MusicDetailSecondClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by all instances; a null value disables every patch lookup.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public MusicDetailActivity activity;

    public MusicDetailSecondClickListener(MusicDetailActivity activity) {
        super();
        if (redirectTarget != null) {
            // On the early-return path the activity stays null unless afterSuper assigns it.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{activity});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    // A hot patch may take over first; otherwise the click always goes through the AOP entry.
    @Override
    public void onClick(View v) {
        try {
            // View.class is passed as the parameter type alongside the view itself, so the
            // dispatcher sees onClick's exact signature.
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(v, this, redirectTarget, "3", View.class, void.class).isSupported) {
                return;
            }
            // Reached by every unpatched click; onClick does not call the private body itself.
            com.alipay.dexaop.DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MusicDetailSecondClickListener.class, this, v);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    private void __onClick_stub_private(View v) {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(v, this, redirectTarget, "2", View.class, void.class).isSupported) {
            // The activity is the one captured at construction, and the view is passed on as
            // received, including null.
            MusicDetailActivity.handlePlayClick(activity, v);
        }
    }

    @Override
    public void __onClick_stub(View v) {
        // The entry through which the play handler actually runs, unless a patch takes the call.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(v, this, redirectTarget, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(v);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Since T is erased the cast checks nothing, and the original throwable propagates; the
        // method always ends by throwing.
        throw (T) thrown;
    }
}
