/*
 * Deferred task that calls OverlayPopupHelper.animateZoomInView with a helper, a view, a scale and
 * a ZoomPivot captured at construction. run consults the patch redirect first. It then takes the
 * DexAOPEntry run proxy when sFlag has the bit with value 2 set, or else calls __run_stub_private.
 * __run_stub reaches the same private body behind a separate patch check. Because the values are
 * held in fields, each run animates with the same arguments unless those fields are changed.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.OverlayPopupHelper;
import com.pelrilia.leopard.chat.popwindow.ZoomPivot;

public final class OverlayZoomRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public OverlayPopupHelper helper;
    public View view;
    /**
     * Stored as a primitive float. On the patch constructor path it is boxed with Float.valueOf so
     * it can travel in the Object array.
     */
    public float scale;
    public ZoomPivot pivot;

    public OverlayZoomRunnable(OverlayPopupHelper helper, View view, float scale, ZoomPivot pivot) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, view, Float.valueOf(scale), pivot});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helper = helper;
        this.view = view;
        this.scale = scale;
        this.pivot = pivot;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            // The fields are read at run time, so reassigning them between construction and run
            // changes the animation.
            OverlayPopupHelper.animateZoomInView(this.helper, this.view, this.scale, this.pivot);
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                // Route through the AOP hook when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(OverlayZoomRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Exceptions from the animation call or the proxies pass through with their original
            // type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
