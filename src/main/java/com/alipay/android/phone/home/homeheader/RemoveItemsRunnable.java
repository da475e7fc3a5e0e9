/*
 * First stage of the chain that collapses less-used apps. It sets the header grid's item-remove
 * duration to 650 ms, removes displayApps from the adapter, and hands a MoreViewScaleRunnable
 * linked back to this object to ViewUtils.postOnItemRemoveAnimatorFinished along with the grid. It
 * does not use the models and appIds it holds itself; later stages read them through that
 * back-link and pass them to deleteAppData. Each stage logs the current time as it starts.
 */
package com.alipay.android.phone.home.homeheader;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RemoveItemsRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Items removed from the adapter here; this list is separate from models, which only later
     * stages use.
     */
    public final List displayApps;
    public final List models;
    public final List appIds;
    public final HomeHeadV2View homeHeadView;

    /**
     * If the proxy returns a ConstructorCode, the fields are filled from its slots in the order
     * displayApps, models, appIds, homeHeadView, which is not the parameter order.
     */
    public RemoveItemsRunnable(HomeHeadV2View homeHeadView, List displayApps, List models, List appIds) {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0", new Object[]{homeHeadView, displayApps, models, appIds});
            if (constructorCode != null) {
                this.displayApps = (List) constructorCode.getFieldValue(0);
                this.models = (List) constructorCode.getFieldValue(1);
                this.appIds = (List) constructorCode.getFieldValue(2);
                this.homeHeadView = (HomeHeadV2View) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = homeHeadView;
        this.displayApps = displayApps;
        this.models = models;
        this.appIds = appIds;
    }

    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "不常用应用收起-移入动画结束：" + System.currentTimeMillis());
            // Called on the item animator before removeItems. The log below reads the remove duration back from
            // that same animator.
            this.homeHeadView.getHomeGridView().getItemAnimator().setRemoveDuration(650L);
            this.homeHeadView.getHomeRecyclerViewAdapter().removeItems(this.displayApps);
            // Reads the duration back right after removeItems, so the log shows the value the
            // removal ran with, e.g. 650.
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "getRemoveDuration::" + this.homeHeadView.getHomeGridView().getItemAnimator().getRemoveDuration());
            RecyclerView homeGridView = this.homeHeadView.getHomeGridView();
            // Built with this object as its link, so the next stages can reach homeHeadView,
            // models and appIds through it.
            MoreViewScaleRunnable moreViewScaleRunnable = new MoreViewScaleRunnable(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(moreViewScaleRunnable);
            ViewUtils.postOnItemRemoveAnimatorFinished(homeGridView, moreViewScaleRunnable);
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
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
            // With bit 2 of DexAOPCenter.sFlag set and an exact class match, the call goes through
            // DexAOPEntry's run proxy instead of the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RemoveItemsRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RemoveItemsRunnable.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
