/*
 * Calls HomeV2View.applyLayoutState whenever the observed view's layout changes, with a visibility
 * flag fixed at construction.
 */
package com.alipay.android.phone.home.homecontainer;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class LayoutChangeListener implements View.OnLayoutChangeListener {

    private final HomeV2View homeView;
    /**
     * The flag cannot be changed, so applying the other state needs a separate listener instance.
     */
    private final boolean visible;

    public LayoutChangeListener(HomeV2View homeView, boolean visible) {
        this.homeView = homeView;
        this.visible = visible;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        homeView.applyLayoutState(visible);
    }
}
