/*
 * Moves the view from access$5300 vertically over the view from access$100, then makes it visible.
 */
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
        // If either view is missing, the run ends without moving or showing anything.
        if (HomeV2View.access$100(homeView) == null) {
            return;
        }

        if (HomeV2View.access$5300(homeView) == null) {
            return;
        }

        // Center the badge vertically on the grid
        float cornerBadgeTarget = HomeV2View.access$100(homeView).getTop() + HomeV2View.access$100(homeView).getGridHeight() / 2 - HomeV2View.access$5300(homeView).getHeight() / 2;
        // With grid top 400, grid height 200 and badge height 40, the translation is 400 + 100 -
        // 20 = 480.
        HomeV2View.access$5300(homeView).setTranslationY(cornerBadgeTarget);
        HomeV2View.access$5300(homeView).setVisibility(View.VISIBLE);
        // Runs after setVisibility, so Torch sees the view already visible.
        Torch.visibilityChanged(HomeV2View.access$5300(homeView));
    }
}
