/*
 * Refreshes a GridUsualView's row after new data arrives. setData posts it through
 * recyclerView.post, so run executes on the UI thread. It copies the view's current items and the
 * given model into the adapter and redraws the list. With more than five items it enables
 * scrolling, may attach the guide animation (v2 only), shows the indicator and posts the arrow
 * logic. With five or fewer it hides the indicator and the arrows. It reads and writes the view's
 * package-private fields directly, so it shares all of that view's state.
 */
package com.alipay.android.phone.home.usual;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.android.phone.home.widget.LottieView;

import android.widget.RelativeLayout;
import android.view.View;

import home.usualview.GuideAnimListener;
import home.usualview.ShowArrowsRunnable;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product")
class DataRefresher implements Runnable {

    /**
     * Captured when the runnable is posted, while view.items is read when it runs; a later setData
     * between post and run changes the list used here but not this model.
     */
    private final UsualDataModel dataModel;
    private final GridUsualView view;

    DataRefresher(GridUsualView view, UsualDataModel dataModel) {
        this.view = view;
        this.dataModel = dataModel;
    }
    @Override
    public void run() {
        try {
            if (view.layoutManager != null) {
                // Example: six items turn scrolling on, five keep the row fixed; the same
                // threshold of five drives the guide, indicator and arrows below.
                view.layoutManager.scrollEnabled = view.items.size() > 5;
            }
            // One cached view per item, so the retained off-screen views grow with the list size.
            view.recyclerView.setItemViewCacheSize(view.items.size());
            view.adapter.usualDataModel = dataModel;
            view.adapter.usualItems = view.items;
            view.adapter.notifyDataSetChanged();

            // The guide view is created once and kept in view.guideAnim; the indexOfChild check
            // stops a second refresh from adding it to the container again. Params of -1 and -2
            // mean MATCH_PARENT and WRAP_CONTENT, and the two ALIGN rules stretch it over the
            // list's height.
            if (view.isV2 && view.adapter.getItemCount() > 5) {
                if (UsualHelper.needShowGuideAnim()) {
                    if (view.guideAnim == null) {
                        HomeLoggerUtils.info("UsualHelper", "showGuide start");
                        view.guideAnim = new LottieView(view.context, UsualHelper.getGuideLottie(view.context), 0, new GuideAnimListener(view));
                    }
                    if(view.container.indexOfChild(view.guideAnim) < 0){
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
                        lp.addRule(RelativeLayout.ALIGN_TOP, view.recyclerView.getId());
                        lp.addRule(RelativeLayout.ALIGN_BOTTOM, view.recyclerView.getId());
                        view.container.addView(view.guideAnim, lp);
                    }
                }
            } else {
                HomeLoggerUtils.debug("UsualHelper", "showGuide mGridUsualAdapter.getItemCount() <= 5 || mIsV2："+ view.isV2);
            }

            // With six items, setProgressWidth(6) runs and the indicator becomes VISIBLE; with
            // five or fewer it turns INVISIBLE, which keeps its space in the layout, unlike GONE.
            int size = view.items.size();
            if (view.indicator != null) {
                if (size > 5) {
                    view.indicator.setProgressWidth(size);
                    view.indicator.setVisibility(View.VISIBLE);
                } else {
                    view.indicator.setVisibility(View.INVISIBLE);
                }
                HomeLoggerUtils.debug("UsualHelper", "updateIndicator size："+size + ",VISIBLE:" +(view.indicator.getVisibility() == View.VISIBLE));
            }

            int itemCount = view.items.size();
            if (view.rightArrow != null) {
                if (itemCount > 5 && view.container != null) {
                    view.container.post(new ShowArrowsRunnable(view));
                    // ShowArrowsRunnable is posted on every refresh, but arrowsShown keeps the
                    // right arrow's show-and-timer start to the first refresh that reaches this
                    // point.
                    if (!view.arrowsShown) {
                        view.rightArrow.setVisibility(View.VISIBLE);
                        if (view.rightTimer != null) {
                            view.rightTimer.start();
                        }
                        view.arrowsShown = true;
                    }
                } else {
                    view.hideArrows();
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so a failure can leave the row only partly
            // refreshed.
            HomeLoggerUtils.error("UsualHelper", e);
        }
    }
}
