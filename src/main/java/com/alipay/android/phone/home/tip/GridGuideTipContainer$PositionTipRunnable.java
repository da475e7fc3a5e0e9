/*
 * Defers GridGuideTipContainer.positionGridTip to a later message on the container's queue. It
 * carries the anchor rect, parent width, fallback margin and direction that showTipViewAtGrid had
 * when it posted the task. doRun reads container.tipView when the task executes, not when it is
 * built, so it positions whichever tip is current then. Each body is skipped when patchRedirect is
 * set and its proxy reports isSupported.
 */
package com.alipay.android.phone.home.tip;

import android.graphics.Rect;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * positions the grid tip once it has been added and measured
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridGuideTipContainer$PositionTipRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final GridGuideTipContainer container;
    public final Rect rect;
    public final int parentWidth;
    public final int margin;
    public final boolean above;

    public GridGuideTipContainer$PositionTipRunnable(GridGuideTipContainer container, Rect rect,
            int parentWidth, int margin, boolean above) {
        // Each final field is assigned once on either path; the return after afterSuper stops the
        // argument assignments below from running a second time.
        if (patchRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(patchRedirect, "0",
                    new Object[]{container, rect, Integer.valueOf(parentWidth),
                            Integer.valueOf(margin), Boolean.valueOf(above)});
            if (constructor != null) {
                this.rect = (Rect) constructor.getFieldValue(0);
                this.parentWidth = (Integer) constructor.getFieldValue(1);
                this.margin = (Integer) constructor.getFieldValue(2);
                this.above = (Boolean) constructor.getFieldValue(3);
                this.container = (GridGuideTipContainer) constructor.getFieldValue(4);
                constructor.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.rect = rect;
        this.parentWidth = parentWidth;
        this.margin = margin;
        this.above = above;
    }

    private void doRun() {
        if (null == patchRedirect || !PatchProxy.proxy(this, patchRedirect, "2",
                void.class).isSupported) {
            GridGuideTipContainer.positionGridTip(container, rect, container.tipView, parentWidth,
                    margin, above);
        }
    }

    @Override
    public void __run_stub() {
        if (null == patchRedirect || !PatchProxy.proxy(this, patchRedirect, "1",
                void.class).isSupported) {
            doRun();
        }
    }

    @Override
    public void run() {
        try {
            // A Throwable from either branch is caught and rethrown unchanged by sneakyThrow; the
            // exact-class test below sends any subclass straight to doRun instead of DexAOPEntry.
            if (null == patchRedirect || !PatchProxy.proxy(this, patchRedirect, "3",
                    void.class).isSupported) {
                // hand the call to DexAOP when run interception is enabled
                if ((DexAOPCenter.sFlag & 2) != 0
                        && getClass() == GridGuideTipContainer$PositionTipRunnable.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(GridGuideTipContainer$PositionTipRunnable.class, this);
                    return;
                }
                doRun();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the inferred type T lets a checked Throwable leave run without being declared or
     * wrapped; the RuntimeException return type only lets callers write throw, because the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
