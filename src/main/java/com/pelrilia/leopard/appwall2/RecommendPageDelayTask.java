/*
 * Holds a page view, start and end coordinates, two scale factors, a start time and a duration,
 * and on run passes them unchanged to AppWallListEmptyRecommendPageView.animateFirstItem. run
 * tests bit 2 of DexAOPCenter.sFlag: when it is set the task goes to DexAOPEntry, otherwise run
 * calls the private body directly; __run_stub leads to that same body. The constructor and each
 * run path first offer the call to PatchProxy when changeQuickRedirect is set, and return without
 * their own work when it reports the call supported.
 */
package com.pelrilia.leopard.appwall2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendPageView;

public final class RecommendPageDelayTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The nine fields are copied from the constructor in parameter order and read only by
     * __run_stub_private; after an early constructor return they keep their defaults of null, 0f
     * and 0L.
     */
    public AppWallListEmptyRecommendPageView pageView;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float scaleX;
    public float scaleY;
    public long startTime;
    public long duration;

    public RecommendPageDelayTask(AppWallListEmptyRecommendPageView pageView, float startX, float startY, float endX, float endY, float scaleX, float scaleY, long startTime, long duration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The float and long arguments are boxed with Float.valueOf and Long.valueOf because
            // PatchProxy takes them in an Object array, kept in the same order as the parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{pageView, Float.valueOf(startX), Float.valueOf(startY), Float.valueOf(endX),
                    Float.valueOf(endY), Float.valueOf(scaleX), Float.valueOf(scaleY), Long.valueOf(startTime),
                    Long.valueOf(duration)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments run only when no redirect is installed or the proxy returned no
        // ConstructorCode.
        this.pageView = pageView;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.startTime = startTime;
        this.duration = duration;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments go through in declaration order, so reordering fields or parameters in one
        // place but not the other silently changes what animateFirstItem receives.
        AppWallListEmptyRecommendPageView.animateFirstItem(pageView, startX, startY, endX, endY, scaleX, scaleY, startTime, duration);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
            // Only bit 2 is tested; with it set, the private body is not called here at all, and
            // with it clear the task runs directly on the calling thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RecommendPageDelayTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable leaves run unchanged, so checked exceptions escape even though run
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable object is what propagates.
        throw (T) thrown;
    }
}
