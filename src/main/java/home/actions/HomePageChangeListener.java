/*
 * Reacts to a page change from PageLinearSnapHelper by updating the held HomeHeadV2View in a fixed
 * order. It logs, starts the page change, stores the new page, tells the recycler adapter,
 * refreshes page state, and may dismiss the tip. It then notifies the grid page listener and
 * clears the recorded height. All of these steps work on the view's public fields and methods.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * HomePage Page Change Listener
 */
public final class HomePageChangeListener implements PageLinearSnapHelper.PageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeHeadV2View headView;

    public HomePageChangeListener(HomeHeadV2View headView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.headView = headView;
    }

    @Override
    public final void onPageChanged(boolean smooth, int currentPage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments are boxed and followed by their parameter types and the void return
            // type, which is the form PatchProxy is given here.
            Object[] objArr = {Boolean.valueOf(smooth), Integer.valueOf(currentPage), boolean.class, int.class, void.class};
            if (PatchProxy.proxy(objArr, this, redirect, "1").isSupported) {
                return;
            }
        }
        HomeHeadV2View view = this.headView;
        HomeLoggerUtils.info("HomeHeadV2View", "onPageChange currentPage:" + currentPage + " isShowing:" + view.showing);
        view.onPageChangeStart();
        // onPageSelected is passed the stored field rather than the argument, so the field must be
        // assigned first.
        view.currentPage = currentPage;
        view.getHomeRecyclerViewAdapter().onPageSelected(view.currentPage);
        view.refreshPageState();
        // The tip is dismissed only on the leading pages: below page 2 when the overseas layout is
        // showing, and below page 1 otherwise. For example, currentPage 1 dismisses it with the
        // overseas layout but not without it. A null tipManager skips this step.
        if (view.tipManager != null && currentPage < (view.isShowingOverseasLayout() ? 2 : 1)) {
            view.tipManager.dismissTip();
            view.setShowRevisitTip(false);
        }
        view.pageSelectListener.onGridPageSelected(currentPage);
        // Runs last, after the selection has been passed to the adapter and the page listener.
        view.heightRecorder.clearLastHeight();
    }
}
