/*
 * Last stage of the collapse chain. DeleteAppDataRunnable passes it to
 * HomeHeadV2View.deleteAppData. When it runs, it follows the links DeleteAppDataRunnable →
 * MoreViewScaleRunnable → RemoveItemsRunnable to the header view and hides the less-used-app tips
 * there. Every link is a final field set at construction, so the view it reaches is the one the
 * first stage was built with.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HideTipsAfterDeleteRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Link back to the stage that created it; the view is read through this link when the runnable
     * runs, not stored here.
     */
    public final DeleteAppDataRunnable deleteAppDataRunnable;

    /**
     * With an active $redirectTarget that returns a ConstructorCode, the link is taken from that
     * result's slot 0.
     */
    public HideTipsAfterDeleteRunnable(DeleteAppDataRunnable deleteAppDataRunnable) {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0", new Object[]{deleteAppDataRunnable});
            if (constructorCode != null) {
                this.deleteAppDataRunnable = (DeleteAppDataRunnable) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.deleteAppDataRunnable = deleteAppDataRunnable;
    }

    /**
     * Skipped entirely when the proxy for "2" reports isSupported; otherwise it performs the same
     * hide call as HideLessUsefulTipsRunnable.
     */
    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            this.deleteAppDataRunnable.moreViewScaleRunnable.removeItemsRunnable.homeHeadView.hideLessUsefulAppTips();
        }
    }

    @Override
    public void __run_stub() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        // With bit 2 of DexAOPCenter.sFlag set and an exact class match, the call goes through
        // DexAOPEntry's run proxy instead of the body.
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HideTipsAfterDeleteRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HideTipsAfterDeleteRunnable.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
