/*
 * Third stage of the chain that collapses less-used apps. Once the corner-badge scale stage is
 * done, it reads the models and app IDs held by the first stage (RemoveItemsRunnable), reaching it
 * through MoreViewScaleRunnable. It then asks HomeHeadV2View.deleteAppData to drop them and passes
 * a HideTipsAfterDeleteRunnable as the follow-up. It holds nothing but the link to the previous
 * stage, so all its data comes from the RemoveItemsRunnable built at the start.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DeleteAppDataRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Back-link to the stage that created this one; the body reads every value it uses through
     * this link.
     */
    public final MoreViewScaleRunnable moreViewScaleRunnable;

    /**
     * When $redirectTarget is set and the proxy returns a ConstructorCode, the field comes from
     * slot 0 of that result, not from the argument, and the body below is skipped.
     */
    public DeleteAppDataRunnable(MoreViewScaleRunnable moreViewScaleRunnable) {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0", new Object[]{moreViewScaleRunnable});
            if (constructorCode != null) {
                this.moreViewScaleRunnable = (MoreViewScaleRunnable) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.moreViewScaleRunnable = moreViewScaleRunnable;
    }

    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // Logs the current time in milliseconds so the gaps between chain stages can be
            // compared.
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "不常用应用收起-缩放动画结束：" + System.currentTimeMillis());
            RemoveItemsRunnable removeItemsRunnable = this.moreViewScaleRunnable.removeItemsRunnable;
            HomeHeadV2View homeHeadView = removeItemsRunnable.homeHeadView;
            List models = removeItemsRunnable.models;
            List appIds = removeItemsRunnable.appIds;
            // The tips runnable keeps a reference to this object, so once deletion is done it can
            // walk back to the same HomeHeadV2View.
            HideTipsAfterDeleteRunnable hideTipsRunnable = new HideTipsAfterDeleteRunnable(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(hideTipsRunnable);
            homeHeadView.deleteAppData(models, appIds, hideTipsRunnable);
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
        // If bit 2 of DexAOPCenter.sFlag is set and this is an exact instance, the call goes
        // through DexAOPEntry's run proxy; otherwise the body runs directly.
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DeleteAppDataRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DeleteAppDataRunnable.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
