/*
 * Waits for the next global layout of a SnapShotLayout and then hides its snapshot image through
 * onContentReady, so the cached picture stays until the real views have been laid out.
 */
package com.alipay.android.phone.home.widget;

import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown",BundleName = "android-phone-wallet-openplatformhome",Product = ":android-phone-wallet-openplatformhome",Level = "product")
public class HideImageOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SnapShotLayout snapShotLayout;

    public HideImageOnLayoutListener(SnapShotLayout snapShotLayout) {
        this.snapShotLayout = snapShotLayout;
    }

    @Override
    public void onGlobalLayout() {
        HomeLoggerUtils.debug("SnapShotLayout", "SnapShotOptimization:hide imageview");
        snapShotLayout.onContentReady();
        // Unregisters itself so the hide runs once, not on every later layout pass.
        snapShotLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
