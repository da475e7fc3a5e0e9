/*
 * Wraps one call to HomeHeadV2View.hideLessUsefulAppTips on a stored view, so the call can be
 * posted or handed over as a Runnable. Unlike HideTipsAfterDeleteRunnable, it holds the view
 * directly instead of reaching it through the chain of collapse stages.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HideLessUsefulTipsRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The view whose tips get hidden; it is set once and never replaced.
     */
    public final HomeHeadV2View homeHeadView;

    public HideLessUsefulTipsRunnable(HomeHeadV2View homeHeadView) {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0", new Object[]{homeHeadView});
            if (constructorCode != null) {
                this.homeHeadView = (HomeHeadV2View) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = homeHeadView;
    }

    /**
     * The body is skipped when $redirectTarget is set and the proxy for "2" reports isSupported;
     * otherwise it hides the tips on the view given at construction.
     */
    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            this.homeHeadView.hideLessUsefulAppTips();
        }
    }

    @Override
    public void __run_stub() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    /**
     * If bit 2 of DexAOPCenter.sFlag is set and the object is an exact instance of this class, run
     * goes through DexAOPEntry's run proxy; a subclass, or a clear bit, runs the body directly.
     */
    @Override
    public void run() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HideLessUsefulTipsRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HideLessUsefulTipsRunnable.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
