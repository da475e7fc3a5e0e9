/*
 * Defers GridGuideTipContainer.doLayoutTip, which repeats layoutTip for the stored anchor and
 * direction. showTipViewAtKingKong posts it to the anchor's parent, so this second layout runs
 * after that parent's already-queued work. Control passes from run to doRun to the static helper,
 * and each step is skipped when patchRedirect is set and its proxy reports isSupported.
 */
package com.alipay.android.phone.home.tip;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * lays out the tip once the anchor's parent has handled its pending work
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridGuideTipContainer$ShowTipRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final GridGuideTipContainer container;
    public final boolean above;
    public final View anchor;

    public GridGuideTipContainer$ShowTipRunnable(GridGuideTipContainer container, boolean above,
            View anchor) {
        // On the redirect path the three final fields are read from the ConstructorCode in its own
        // index order, and the return keeps them from being assigned twice.
        if (patchRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(patchRedirect, "0",
                    new Object[]{container, Boolean.valueOf(above), anchor});
            if (constructor != null) {
                this.above = (Boolean) constructor.getFieldValue(0);
                this.anchor = (View) constructor.getFieldValue(1);
                this.container = (GridGuideTipContainer) constructor.getFieldValue(2);
                constructor.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.above = above;
        this.anchor = anchor;
    }

    private void doRun() {
        if (null == patchRedirect || !PatchProxy.proxy(this, patchRedirect, "2",
                void.class).isSupported) {
            GridGuideTipContainer.doLayoutTip(container, above, anchor);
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
            // With bit 2 of DexAOPCenter.sFlag set, only an instance of exactly this class goes to
            // DexAOPEntry; anything thrown on either branch is rethrown as is by sneakyThrow.
            if (null == patchRedirect || !PatchProxy.proxy(this, patchRedirect, "3",
                    void.class).isSupported) {
                // hand the call to DexAOP when run interception is enabled
                if ((DexAOPCenter.sFlag & 2) != 0
                        && getClass() == GridGuideTipContainer$ShowTipRunnable.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(GridGuideTipContainer$ShowTipRunnable.class, this);
                    return;
                }
                doRun();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows through an unchecked generic cast, so checked exceptions leave run undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
