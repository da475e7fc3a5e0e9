/*
 * Pre-draw listener whose boolean answer decides whether the pending frame is drawn: Android goes
 * ahead on true and cancels that draw pass on false. The answer comes from
 * PageModeOnboardingOverlay.onViewAttachedChecked for the overlay and the target view captured at
 * construction. Any of the three methods can instead return a boolean produced by an installed hot
 * patch, unboxed from PatchProxyResult.result. onPreDraw returns whatever DexAOPEntry returns.
 * __onPreDraw_stub leads through the private helper to the overlay check.
 */
package com.pelrilia.leopard.listeners2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.guide.PageModeOnboardingOverlay;

public final class OnboardingPreDrawListener implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver$OnPreDrawListener_onPreDraw_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PageModeOnboardingOverlay overlay;
    /**
     * Passed unchanged as the second argument of onViewAttachedChecked on every pre-draw.
     */
    public View targetView;

    public OnboardingPreDrawListener(PageModeOnboardingOverlay overlay, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments are boxed in order under index "0". A returned ConstructorCode skips
            // both field assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{overlay, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlay = overlay;
        this.targetView = view;
    }

    private final boolean __onPreDraw_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Index "2", with boolean.class as the return type. When the patch handles the call,
            // its result is cast to Boolean and unboxed as this method's answer.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // This answer decides whether the frame is drawn on this path.
        return PageModeOnboardingOverlay.onViewAttachedChecked(this.overlay, this.targetView);
    }

    @Override
    public final boolean __onPreDraw_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same pattern as the private helper, but under index "1". Each of the three methods
            // can be patched on its own.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onPreDraw_stub_private();
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The boolean returned here is what Android acts on for this draw pass. No overlay
            // check is made on this path itself.
            return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(OnboardingPreDrawListener.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable as is, and never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
