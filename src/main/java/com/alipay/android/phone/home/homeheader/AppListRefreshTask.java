/*
 * Rebuilds the home grid adapter's items from a captured app list or pager model, then
 * re-evaluates the header indicator and notifies the UI only if its visibility flipped. The
 * constructor captures the view, list and model. run passes through the redirect and AOP checks
 * before __run_stub_private works on the adapter the view returns at that moment. With the
 * special-page feature on and a model present, the model's showList is adopted as-is. Otherwise
 * items are rebuilt from appList and, when paging applies, laid out in two-row pages. Adapter
 * fields are replaced first and notifyDataSetChanged comes last on both paths.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homegrid.pagegrid.IntSpecialPageManager;
import com.alipay.android.phone.home.homegrid.pagegrid.PagerModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 刷新宫格适配器数据，并按需切换指示器状态
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppListRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * App models given to adapter.buildItemList on the rebuild path; stored by reference and read
     * only when the task runs.
     */
    public final List appList;
    /**
     * When non-null and the special-page feature is on, replaces the adapter's items wholesale;
     * null forces the rebuild path.
     */
    public final PagerModel pagerModel;
    /**
     * Supplies the adapter and the indicator state; run dereferences it with no null check, so it
     * must be non-null.
     */
    public final HomeHeadV2View homeHeadView;

    /**
     * If the redirect returns a ConstructorCode, the fields are read from its slots in the order
     * appList, pagerModel, homeHeadView, which is not the argument order, afterSuper runs and the
     * arguments are ignored; otherwise the arguments are stored directly.
     */
    public AppListRefreshTask(HomeHeadV2View homeHeadView, List appList, PagerModel pagerModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadView, appList, pagerModel});
            if (code != null) {
                this.appList = (List) code.getFieldValue(0);
                this.pagerModel = (PagerModel) code.getFieldValue(1);
                this.homeHeadView = (HomeHeadV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.appList = appList;
        this.pagerModel = pagerModel;
        this.homeHeadView = homeHeadView;
    }

    /**
     * Shared body for run and __run_stub; a redirect that supports slot "2" replaces it entirely.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null adapter skips the item rebuild, but the indicator handling below still runs.
        HomeGridRecyclerAdapter adapter = homeHeadView.getHomeRecyclerViewAdapter();
        if (adapter != null) {
            // Set before either path touches the items, from the value access$3700 returns for
            // this view.
            adapter.revisitToolInfo = HomeHeadV2View.access$3700(homeHeadView);
            List list = appList;
            PagerModel model = pagerModel;
            // Pager path: gridItems is assigned the model's showList field, so the adapter and the
            // model share one list object.
            if (IntSpecialPageManager.InstanceHolder.instance.isSpecialPageEnabled() && model != null) {
                adapter.pagerModel = model;
                adapter.gridItems = model.showList;
                adapter.pageCount = adapter.getPageCount();
                adapter.notifyDataSetChanged();
            } else {
                HomeLoggerUtils.debug("HomeGridRecyclerAdapter", "home refreshAppList");
                // Rebuild path: the adapter's list is cleared in place and refilled from
                // buildItemList called with false as its second argument.
                adapter.gridItems.clear();
                List<BaseGridItemModel> gridItems = adapter.buildItemList(list, false);
                adapter.gridItems.addAll(gridItems);
                // 超过一行时按两行分页，补齐空位
                if (adapter.useGridPaging
                        && adapter.gridItems.size() > adapter.getGridDisplayModel().getmGridWidth()) {
                    // Paging runs only when useGridPaging is set and the items exceed one row,
                    // e.g. with a grid width of 5, seven items qualify and five do not. The steps
                    // run in order: pin to the first page, add entries for later pages, then the
                    // result of transformAndFillEmptyData with 2 rows is assigned back to
                    // gridItems.
                    GridPagerUtils.pinMiniAndMoreToFirstPage(adapter.gridItems);
                    GridPagerUtils.addMoreForOtherPage(adapter.gridItems, adapter.context,
                            adapter.getGridDisplayModel().getmGridWidth());
                    adapter.gridItems = GridPagerUtils.transformAndFillEmptyData(adapter.gridItems, 2,
                            adapter.getGridDisplayModel().getmGridWidth());
                }
                // pageCount is recomputed only after gridItems holds its final list, and the
                // adapter is notified after that.
                adapter.pageCount = adapter.getPageCount();
                adapter.notifyDataSetChanged();
            }
        }
        // Sampled before the toggle below so that a change can be detected afterwards.
        boolean isIndicatorShowing = homeHeadView.isIndicatorShowing();
        // access$3800 picks which of _access$3900 and _access$4000 runs; exactly one of them runs
        // each time.
        if (HomeHeadV2View.access$3800(homeHeadView)) {
            HomeHeadV2View._access$3900(homeHeadView);
        } else {
            HomeHeadV2View._access$4000(homeHeadView);
        }
        // notifyUsualUI is called only when the state actually flipped, e.g. shown before and
        // hidden after; an unchanged state makes no call.
        if (isIndicatorShowing != homeHeadView.isIndicatorShowing()) {
            HomeHeadV2View.access$1400(homeHeadView).notifyUsualUI();
        }
    }

    /**
     * Alternate entry that bypasses the AOP handoff in run but still honours a redirect for slot
     * "1".
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        // Checks run in order: the redirect for slot "3", then the AOP handoff, then the body.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 2 of DexAOPCenter.sFlag set, an exact AppListRefreshTask hands itself to
            // DexAOPEntry.java_lang_Runnable_run_proxy and returns; a subclass instance goes
            // straight to the body instead.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppListRefreshTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AppListRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown unchanged, so failures reach whoever runs
            // the task instead of being swallowed.
            throw rethrow$(undeclared$);
        }
    }

    /** 不声明受检异常而原样抛出 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
