package com.alipay.android.phone.home.homecontainer;

import android.view.View;

import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
final class TranslateViewRunnable implements Runnable {
    private final HomeV2View homeView;

    public TranslateViewRunnable(HomeV2View homeView) {
        this.homeView = homeView;
    }

    @Override
    public void run() {
        if (homeView.gridRect == null) {
            return;
        }

        if (homeView.cornerBadge == null) {
            return;
        }

        // Center the badge vertically on the grid
        float cornerBadgeTarget = homeView.gridRect.getTop() + homeView.gridRect.getGridHeight() / 2 - homeView.cornerBadge.getHeight() / 2;
        homeView.cornerBadge.setTranslationY(cornerBadgeTarget);
        homeView.cornerBadge.setVisibility(View.VISIBLE);
        // Torch is notified only after the badge is actually VISIBLE.
        Torch.visibilityChanged(homeView.cornerBadge);
    }
}
