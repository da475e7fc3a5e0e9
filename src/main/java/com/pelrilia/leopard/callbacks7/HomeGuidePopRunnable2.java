/*
 * Runnable that delays one call to HomeGuidePopComponent.showGuidePop, holding all seven of its
 * arguments until run time. The constructor records the component, anchor view, location type,
 * image view, render data, drawable and label. run() lets the static patch redirect claim the
 * call, then routes through DexAOPEntry's Runnable proxy when the 2 bit of DexAOPCenter.sFlag is
 * set, or else calls the private body. The private body passes the stored fields in constructor
 * order, and __run_stub is a second entry into it.
 */
package com.pelrilia.leopard.callbacks7;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;
import com.pelrilia.leopard.chat.element.LocationType;
import com.pelrilia.leopard.chat.model.RenderData;

public final class HomeGuidePopRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are public and non-final, so any value changed between construction and run() is
     * the value showGuidePop receives.
     */
    public Drawable drawable;
    public String label;
    public LocationType locationType;
    public RenderData renderData;
    public ImageView imageView;
    public View anchorView;
    public HomeGuidePopComponent /* com.pelrilia.leopard.chat.element.HomeGuidePopComponent */ popComponent;

    /**
     * Parameter order differs from field declaration order; the redirect array and the
     * showGuidePop call both follow parameter order.
     */
    public HomeGuidePopRunnable2(HomeGuidePopComponent /* com.pelrilia.leopard.chat.element.HomeGuidePopComponent */ popComponent, View anchorView, LocationType locationType, ImageView imageView, RenderData renderData, Drawable drawable, String label) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popComponent, anchorView, locationType, imageView, renderData, drawable, label});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These seven assignments run only when the redirect returns no ConstructorCode.
        this.popComponent = popComponent;
        this.anchorView = anchorView;
        this.locationType = locationType;
        this.imageView = imageView;
        this.renderData = renderData;
        this.drawable = drawable;
        this.label = label;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order here mirrors the constructor, so adding an argument means changing the
        // constructor, its redirect array and this call together.
        HomeGuidePopComponent.showGuidePop(this.popComponent, this.anchorView, this.locationType, this.imageView, this.renderData, this.drawable, this.label);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This entry skips the sFlag routing and the rethrow wrapper and goes straight to the body
        // after its own redirect check.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, sFlag 2 gives 2 & 2 = 2, so the proxy runs and run() returns; sFlag
                // 0 gives 0 and the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeGuidePopRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is re-raised unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument cast to the erased type parameter, so the compiler requires no throws
     * clause; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
