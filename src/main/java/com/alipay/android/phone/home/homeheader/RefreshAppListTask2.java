/*
 * A Runnable that reloads the home app list for a HomeHeadV2View. Its body calls _access$4300 and
 * saves the value of access$2300 through access$4402. It then stores a new grid display model from
 * HomeRevisionUtils through access$2302 and sets the recycler adapter's gridModelChanged flag. It
 * starts the reload with access$4800, using the tag fromAppCenter and an AppListRefreshCallback
 * that holds this task, updates space info, and may clear a pending recommendation. run,
 * __run_stub and the AOP proxy route all reach the same body.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class RefreshAppListTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * AppListRefreshCallback reaches the view through this field when the reload result arrives.
     */
    public final HomeHeadV2View homeView;

    public RefreshAppListTask2(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this.homeView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the AOP proxy when the Runnable.run aspect is active
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RefreshAppListTask2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RefreshAppListTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "update , refreshAppListData");
            HomeHeadV2View._access$4300(this.homeView);
            // The current access$2300 value is copied through access$4402 before access$2302
            // replaces it on the next line, so the previous model is kept. Swapping these two
            // lines would save the new model instead.
            HomeHeadV2View.access$4402(this.homeView, HomeHeadV2View.access$2300(this.homeView));
            HomeHeadV2View.access$2302(this.homeView, HomeRevisionUtils.getGridDisplayModel(HomeHeadV2View.access$1000(this.homeView)));
            // True when access$4500 differs from the current fold-grid setting, or when
            // access$4600 is true. It is set on the adapter, when one is present, before the
            // refresh below starts.
            boolean modelChanged = HomeHeadV2View.access$4500(this.homeView) != GridPagerUtils.isFoldGridEnable() || HomeHeadV2View.access$4600(this.homeView);
            if (this.homeView.getHomeRecyclerViewAdapter() != null) {
                // The adapter is looked up again on each use. When it is null, the flag is not
                // recorded anywhere.
                this.homeView.getHomeRecyclerViewAdapter().gridModelChanged = modelChanged;
            }
            // AppListRefreshCallback compares its result with fromAppCenter before notifying the
            // usual view, so this tag is what makes that step possible.
            HomeHeadV2View.access$4800(this.homeView, "fromAppCenter", new AppListRefreshCallback(this));
            // Called right after access$4800 returns, not from the callback.
            this.homeView.updateSpaceInfo();
            // The pending recommendation is dropped only when all four hold: the rollback config
            // is on, an adapter exists, it has a pending recommendation, and the
            // ItemAnimationManager singleton already reports a recommendation. If any one fails,
            // it stays in place.
            if (HomeConfig.fixHasRecommendStuckRollback() && this.homeView.getHomeRecyclerViewAdapter() != null && this.homeView.getHomeRecyclerViewAdapter().pendingRecommend != null && ItemAnimationManager.getInstance().isHasRecommend()) {
                this.homeView.getHomeRecyclerViewAdapter().pendingRecommend = null;
            }
        }
    }

    // throws any throwable unchecked from run()
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown unchanged, checked or not.
        throw (T) thrown;
    }
}
