/*
 * Keeps the removal view's arrow lined up with the more-button view by recomputing the arrow each
 * time that view is laid out again. The adapter registers this listener on the more view it
 * inflates, so layoutView and the callback's view are the same object.
 */
package com.alipay.android.phone.home.homegrid;

import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.actions.AppGridMoreLocationListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ArrowLayoutChangeListener implements View.OnLayoutChangeListener{
    /**
     * The view handed to adjustmentArrow; the bounds passed to onLayoutChange are not used.
     */
    private final RelativeLayout layoutView;

    private final HomeGridRecyclerAdapter adapter;


    public ArrowLayoutChangeListener(HomeGridRecyclerAdapter adapter, final RelativeLayout layoutView){
        this.adapter = adapter;
        this.layoutView = layoutView;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Does nothing until the adapter has a location listener set, and the cast below assumes
        // that listener is an AppGridMoreLocationListener.
        if (adapter.moreLocationChangeListener!=null) {
            HomeLoggerUtils.debug("HomeGridRecyclerAdapter", "onLayoutChange:" + layoutView.getWidth());
            AppGridMoreLocationListener appGridMoreLocationListener= (AppGridMoreLocationListener) adapter.moreLocationChangeListener;
            appGridMoreLocationListener.removeAppView.adjustmentArrow(layoutView);
        }
    }
}
