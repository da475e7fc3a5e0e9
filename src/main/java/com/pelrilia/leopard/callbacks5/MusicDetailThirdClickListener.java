/*
 * Click listener that calls MusicDetailActivity.handleDownloadClick with its captured activity and
 * the clicked view. onClick gives a patch the first chance. Otherwise it always routes the click
 * through the AOP entry, with no flag test. The private body, which calls the handler, is reached
 * through __onClick_stub. The listener holds only the activity reference, set once by the
 * constructor unless a patch intervenes.
 */
package com.pelrilia.leopard.callbacks5;

import android.view.View;

import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.pelrilia.leopard.creative.my.MusicDetailActivity;

public final class MusicDetailThirdClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * One static patch hook for every instance; null keeps all methods on their normal paths.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public MusicDetailActivity activity;

    public MusicDetailThirdClickListener(MusicDetailActivity activity) {
        super();
        if (redirectTarget != null) {
            // When a ConstructorCode is returned, no field is set here, so activity stays null
            // unless afterSuper sets it.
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
            // Both the view and its declared type, View.class, are given to the dispatcher,
            // matching onClick's signature.
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(v, this, redirectTarget, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable tasks, no sFlag bit is tested, so each unpatched click passes
            // through here.
            com.alipay.dexaop.DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MusicDetailThirdClickListener.class, this, v);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    private void __onClick_stub_private(View v) {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(v, this, redirectTarget, "2", View.class, void.class).isSupported) {
            // The view is forwarded exactly as received, with no null check, together with the
            // captured activity.
            MusicDetailActivity.handleDownloadClick(activity, v);
        }
    }

    @Override
    public void __onClick_stub(View v) {
        // This is how the download handler runs, unless a patch claims the call first.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(v, this, redirectTarget, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(v);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to erased T has no run-time effect, so callers get the original throwable; the
        // return type only supports throw at the call site.
        throw (T) thrown;
    }
}
