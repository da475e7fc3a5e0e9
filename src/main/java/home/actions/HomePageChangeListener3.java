/*
 * Keeps HomeHeadV2View in step with page changes reported by PageLinearSnapHelper. Each change
 * clears the search bitmap cache, records the new page index, may dismiss the revisit tip, and
 * finally forwards the position to the head view's gridPageListener. The isNext flag is handed
 * only to the redirect; the body does not read it.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
     * 页面选择中监听
     */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomePageChangeListener3 implements PageLinearSnapHelper.PageChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The HomeHeadV2View
     */
    public final HomeHeadV2View homeHeadView;

     public HomePageChangeListener3(HomeHeadV2View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                this.homeHeadView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = view;
    }

    @Override
    public void onPageChanged(boolean isNext, int selectedPosition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = isNext;
            os[2] = boolean.class;
            os[1] = selectedPosition;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        homeHeadView.clearSearchBmpCache();
        homeHeadView.currentPageIndex = selectedPosition;
        //切换到靠前的页面时, 关闭回访提示
        if (homeHeadView.revisitTip != null && selectedPosition < (homeHeadView.isShowingOverseasLayout() ? 2 : 1)) {
            homeHeadView.revisitTip.dismiss();
            homeHeadView.setShowRevisitTip(false);
        }

        // gridPageListener is used without a null check, so it must be set before any page change
        // arrives. It is called last, after currentPageIndex already holds the new position.
        homeHeadView.gridPageListener.onGridPageSelected(selectedPosition);
    }
}
