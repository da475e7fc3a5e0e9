/*
 * Runs once setData has configured and scaled the view. It measures and lays the view out at
 * screen width, hides the tag when the first line of the title is ellipsized, and then binds the
 * tracking spots.
 */
package com.alipay.android.phone.home.homeheader;

import android.text.Layout;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PostLayoutRunnable implements Runnable {
    private final SuggestAppV4View suggestView;

    public PostLayoutRunnable(SuggestAppV4View suggestAppV4View) {
        this.suggestView = suggestAppV4View;
    }

    @Override
    public void run() {
        // 先按屏幕尺寸重新测量
        suggestView.remeasureToScreen();

        Layout layout = suggestView.tipText.getLayout();
        if (layout != null && layout.getEllipsisCount(0) > 0) {
            suggestView.tagView.setVisibility(View.GONE);
        }
        suggestView.autoSpm();
    }
}
