/*
 * Window frame-metrics listener that forwards every callback, with its window, metrics and drop
 * count unchanged, to ScrollPerformanceMonitor.dispatchFrameMetrics together with the monitor it
 * was built with. The constructor and the callback are both first offered to PatchProxy through
 * $sinstantRedirect.
 */
package com.pelrilia.leopard.sampling;

import android.view.FrameMetrics;
import android.view.Window;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.ScrollPerformanceMonitor;

public final class ScrollMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public static ChangeQuickRedirect $sinstantRedirect;
    public ScrollPerformanceMonitor monitor;

    public ScrollMetricsListener(ScrollPerformanceMonitor monitor) {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null) {
            // When a redirect handles construction this returns early, and monitor stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.monitor = monitor;
    }

    @Override
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            Object[] objArr = new Object[7];
            // With three parameters the packed array holds 3 arguments, 3 parameter types and 1
            // return type, which makes the 7 slots.
            objArr[0] = window;
            objArr[1] = frameMetrics;
            objArr[2] = Integer.valueOf(dropCountSinceLastInvocation);
            objArr[3] = Window.class;
            objArr[4] = FrameMetrics.class;
            objArr[5] = int.class;
            objArr[6] = void.class;
            // This overload takes the packed array instead of separate argument and type
            // parameters.
            if (PatchProxy.proxy(objArr, this, redirect, "1").isSupported) {
                return;
            }
        }
        ScrollPerformanceMonitor.dispatchFrameMetrics(this.monitor, window, frameMetrics, dropCountSinceLastInvocation);
    }
}
