/*
 * Sets a precomputed left margin on the tab indicator's view and makes it visible. It is the last
 * step of a chain started by IndicatorPositionTask, so it runs on the indicator view's message
 * queue after the offset was measured. Any failure is logged and swallowed, including a cast error
 * when the layout params are not LinearLayout params.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.view.View;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class IndicatorMarginTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Pixel left margin computed by TabIndicator.getTabOffset for the target tab.
     */
    public final int leftMargin;
    public final IndicatorPositionTask positionTask;

    public IndicatorMarginTask(IndicatorPositionTask positionTask, int leftMargin) {
        this.positionTask = positionTask;
        this.leftMargin = leftMargin;
    }

    @Override
    public void run() {
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positionTask.indicator.indicatorView.getLayoutParams();
            params.leftMargin = leftMargin;
            positionTask.indicator.indicatorView.setLayoutParams(params);
            // setData hides the indicator with INVISIBLE, and this is where it becomes visible
            // again once a real position is known.
            if (positionTask.indicator.indicatorView.getVisibility() != View.VISIBLE) {
                positionTask.indicator.indicatorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("TabIndicator", "updateIndicatorPosition: ivIndicatorView.post error = ", e);
        }
    }
}
