/*
 * Click listener that sends a click to PageModeOnboardingOverlay.onAcknowledgeClicked, together
 * with the overlay it was built with. Each entry point first asks PatchProxy whether an installed
 * hot patch handles the call, and returns early if one does. onClick does not call the overlay
 * itself: it passes the class, this listener and the view to DexAOPEntry. The path that ends in
 * the overlay call runs through __onClick_stub and then its private helper.
 */
package com.pelrilia.leopard.listeners2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.guide.PageModeOnboardingOverlay;

public final class OnboardingClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once by the constructor and passed as the first argument of the static overlay
     * call. It stays unassigned when a patch takes over construction.
     */
    public PageModeOnboardingOverlay overlay;

    public OnboardingClickListener(PageModeOnboardingOverlay overlay) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The string "0" names the constructor to the patch. A non-null ConstructorCode means
            // the patch supplies the body, so the field assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{overlay});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlay = overlay;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Index "2", with View as the parameter type and void as the return type. When the patch
        // handles the call, the overlay is not told about this click.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PageModeOnboardingOverlay.onAcknowledgeClicked(this.overlay, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Reached only when no patch claims index "1". It moves on to the private helper, which
        // can still be claimed under its own index.
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Nothing on this path touches the overlay directly. The click goes on only through
            // DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(OnboardingClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, and the cast is erased. The original
     * Throwable, checked or not, is therefore thrown unchanged without a throws clause. The method
     * never returns, so the caller's throw only tells the compiler that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
