/*
 * Handles a tap on the guide strip's close area: it logs a click under the close id, hides the
 * owning view with GONE, then ends all three of its exposures.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
class CloseClickListener implements View.OnClickListener {

    final HomeTabBottomTeenagerGuideTipView outer;

    public CloseClickListener(HomeTabBottomTeenagerGuideTipView view) {
        outer = view;
    }
    
    @Override
    public void onClick(View v) {
        outer.click(v, "a2817.b121260.c417325.d576706");
        outer.setVisibility(View.GONE);
        outer.exposeEnd();
    }
}
