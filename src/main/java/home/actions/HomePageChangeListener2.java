/*
 * Page-change callback for the header's paged grid that records the new page on HomeHeadV2View and
 * updates the adapter and the tab indicator to match. On each change it logs the page and calls
 * handlePageChange. It then stores currentItem in currentPage, tells the adapter that page is
 * selected and, if a tab indicator exists, selects the same index.
 */
package home.actions;

import com.alipay.android.phone.home.homegrid.pagegrid.TabIndicator;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class HomePageChangeListener2 implements PageLinearSnapHelper.PageChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Owner.
     */
    public HomeHeadV2View homeHeadView;

  /**
   * Instantiates a new Home page change listener.
   *
   * @param headView the head view
   */
  public HomePageChangeListener2(HomeHeadV2View headView){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = headView;
    }

    @Override
    public final void onPageChanged(boolean scrollRight, int currentItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0-1 hold the two arguments, slots 2-3 their types and slot 4 the return type,
            // the array passed to PatchProxy.proxy.
            Object[] args = new Object[5];
            args[0] = scrollRight;
            args[2] = boolean.class;
            args[1] = currentItem;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        HomeHeadV2View view = this.homeHeadView;
        HomeLoggerUtils.info("HomeHeadV2View", "initPagerRecyclerViewV2 onPageChange currentPage:" + currentItem + " isShowing:" + view.isShowing);
        // handlePageChange runs while currentPage still holds the previous page number; the new
        // one is stored only afterwards.
        view.handlePageChange();
        view.currentPage = currentItem;
        // The adapter receives currentPage after the assignment, so it gets the new currentItem.
        view.getHomeRecyclerViewAdapter().onPageSelected(view.currentPage);
        TabIndicator indicator = view.tabIndicator;
        // Without a tab indicator, the page state and the adapter are still updated; only the
        // indicator step is skipped.
        if (indicator == null) return;
        indicator.setSelectedIndex(currentItem);
    }
}
