/*
 * Layout-change listener that passes every layout callback, with the view and its new and old
 * bounds, to PageModeOnboardingOverlay.dispatchLayout for the overlay given at construction.
 * Unlike the click, pre-draw and touch listeners, it has no DexAOPEntry step. Only the PatchProxy
 * check at index "1" can stop the call.
 */
package com.pelrilia.leopard.listeners2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.guide.PageModeOnboardingOverlay;

public final class OnboardingLayoutListener implements View.OnLayoutChangeListener {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The first argument of every dispatchLayout call. A patched constructor leaves it unassigned.
     */
    public PageModeOnboardingOverlay overlay;

    public OnboardingLayoutListener(PageModeOnboardingOverlay pageModeOnboardingOverlay) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The one constructor argument is boxed into the array under index "0". A returned
            // ConstructorCode skips the field assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pageModeOnboardingOverlay});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlay = pageModeOnboardingOverlay;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[]{
                    view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom,
                    View.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class,
                    void.class};
            // The int bounds are boxed to Integer in the array. If isSupported is true, the patch
            // ran instead and the overlay never sees this layout pass.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Argument order matches the callback exactly: view, then left, top, right, bottom, then
        // the four old values.
        PageModeOnboardingOverlay.dispatchLayout(this.overlay, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
