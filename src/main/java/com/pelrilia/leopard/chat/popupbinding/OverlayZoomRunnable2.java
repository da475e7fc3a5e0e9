/*
 * Deferred task that calls OverlayPopupHelper.animateZoomInPopView with a helper, scale and pivot
 * fixed when the task is built. run first lets a hot patch (id "3") replace it. It then either
 * routes through the dexaop dispatcher when bit 2 of DexAOPCenter.sFlag is set, or calls
 * __run_stub_private directly. __run_stub ("1") and __run_stub_private ("2") each check their own
 * patch id before going on.
 */
package com.pelrilia.leopard.chat.popupbinding;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.OverlayPopupHelper;
import com.pelrilia.leopard.chat.popwindow.ZoomPivot;

public final class OverlayZoomRunnable2 implements Runnable_run__stub, Runnable {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public OverlayPopupHelper overlayHelper;
    public float zoomScale;
    public ZoomPivot zoomPivot;

    public OverlayZoomRunnable2(final OverlayPopupHelper helper, final float scale, final ZoomPivot pivot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The float is boxed so it can travel in the Object[] with the helper and pivot.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, Float.valueOf(scale), pivot});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlayHelper = helper;
        // The scale is a primitive copy, so a task built with 1.2f still animates with 1.2f even
        // if the caller's value later becomes 1.5f. The pivot, by contrast, is the same object the
        // caller passed.
        this.zoomScale = scale;
        this.zoomPivot = pivot;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Runs on whatever thread executes this Runnable, with the values fixed at construction.
        OverlayPopupHelper.animateZoomInPopView(overlayHelper, zoomScale, zoomPivot);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP dispatcher while Runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The dispatcher receives this class and instance. The body is not run here a
                // second time.
                DexAOPEntry.java_lang_Runnable_run_proxy(OverlayZoomRunnable2.class, this);
                return;
            }
            // With the flag bit clear, run skips __run_stub and its patch id "1" and goes straight
            // to the private body. For example, sFlag 5 (binary 101) & 2 is 0, so this line runs,
            // while sFlag 6 & 2 is 2 and routes through the dispatcher above.
            __run_stub_private();
        } catch (Throwable undeclared) {
            // Throwables from either path leave unchanged, without a throws clause on run.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
