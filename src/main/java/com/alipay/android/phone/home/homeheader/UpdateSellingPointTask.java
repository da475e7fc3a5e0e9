/*
 * A Runnable that pushes a selling point to a HomeHeadV2View and records what was shown. When
 * access$100 is true, it clears the display with two nulls, stores null through access$5202 and
 * logs that the view is not on the first page. Otherwise DynamicResUtil.handleSellPointExclusion
 * combines access$5300, the task's point and access$4900 into the point to show. access$5400 then
 * decides whether the fallback point is passed along, and the chosen point is stored through
 * access$5202.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class UpdateSellingPointTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Passed to the view only when access$5400 returns false; otherwise null goes in its place.
     */
    public final SellingPoint fallbackPoint;
    public final HomeHeadV2View homeView;
    public final SellingPoint point;

    public UpdateSellingPointTask(HomeHeadV2View homeHeadV2View, SellingPoint sellingPoint, SellingPoint sellingPoint2) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View, sellingPoint, sellingPoint2});
            if (code != null) {
                // Redirect id 0 returns values in the order point, fallbackPoint, homeView, which
                // differs from the constructor's parameter order.
                this.point = (SellingPoint) code.getFieldValue(0);
                this.fallbackPoint = (SellingPoint) code.getFieldValue(1);
                this.homeView = (HomeHeadV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
        this.point = sellingPoint;
        this.fallbackPoint = sellingPoint2;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the AOP proxy when the Runnable.run aspect is active
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UpdateSellingPointTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UpdateSellingPointTask.class, this);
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
            // This early path returns before the exclusion step, so neither point nor
            // fallbackPoint is used.
            if (HomeHeadV2View.access$100(this.homeView)) {
                this.homeView.updateSellingPointOnMainThread(null, null);
                HomeHeadV2View.access$5202(this.homeView, null);
                HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "updateSellingPoint is not in first page");
                return;
            }
            // access$4900 is read here and again in the next condition, and both reads see the
            // view's value at the time the task runs.
            SellingPoint sellingPoint = DynamicResUtil.handleSellPointExclusion(HomeHeadV2View.access$5300(this.homeView), this.point, HomeHeadV2View.access$4900(this.homeView));
            if (HomeHeadV2View.access$5400(this.homeView, HomeHeadV2View.access$4900(this.homeView), this.homeView.getHomeRecyclerViewAdapter())) {
                this.homeView.updateSellingPointOnMainThread(sellingPoint, null);
            } else {
                this.homeView.updateSellingPointOnMainThread(sellingPoint, this.fallbackPoint);
            }
            // The stored value is the result of the exclusion step, not the task's original point,
            // and it is stored in both branches.
            HomeHeadV2View.access$5202(this.homeView, sellingPoint);
        }
    }

    // throws any throwable unchecked from run()
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
