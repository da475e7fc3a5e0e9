/*
 * Enables a SnapHelper by calling setEnabled(true) when the task runs, so the enable happens when
 * the Runnable is executed rather than at construction.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.widget.scrollview.SnapHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapHelperEnableTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held from construction; it is enabled only in the body, never in the constructor.
     */
    public final SnapHelper snapHelper;

    /**
     * Only the snap helper is stored; with a redirect ConstructorCode it comes from slot 0 instead
     * of the argument.
     */
    public SnapHelperEnableTask(HomeHeadV2View homeHeadView, SnapHelper snapHelper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadView, snapHelper});
            if (code != null) {
                this.snapHelper = (SnapHelper) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.snapHelper = snapHelper;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Each run passes true, and nothing in this task turns snapping off again.
        snapHelper.setEnabled(true);
    }

    @Override
    public void __run_stub() {
        // Redirect slot "1" can replace this entry; otherwise it calls the body directly, without
        // the AOP check.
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
            // When bit 2 of DexAOPCenter.sFlag is set, an exact SnapHelperEnableTask is passed to
            // the AOP run proxy and returns without enabling here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SnapHelperEnableTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SnapHelperEnableTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Failures propagate unchanged to whoever executes the task.
            throw rethrow$(undeclared$);
        }
    }

    /** 不声明受检异常而原样抛出 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to the erased T throws the same object that was caught.
        throw (T) thrown;
    }
}
