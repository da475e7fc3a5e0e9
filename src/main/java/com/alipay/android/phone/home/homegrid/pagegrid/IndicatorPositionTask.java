/*
 * Measures where the indicator should sit under one tab and hands that offset to
 * IndicatorMarginTask. TabIndicator.updateIndicatorPosition posts this task onto the selected tab,
 * so the tab's left edge and width are read after that tab's pending work. The margin is then
 * posted again, this time to the indicator view. Any exception is logged rather than thrown.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.graphics.drawable.ColorDrawable;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class IndicatorPositionTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final int index;
    public final TabIndicator indicator;

    public IndicatorPositionTask(TabIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void run() {
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            int newOffset = indicator.getTabOffset(index);
            // A missing background marks the first run, so the indicator gets its color and size
            // only once. The 18dp width set here matches the width getTabOffset subtracts when
            // centering.
            if (indicator.indicatorView.getBackground() == null) {
                int selectedColor = indicator.selectedColor;
                ColorDrawable colorDrawable = new ColorDrawable(selectedColor);
                indicator.indicatorView.setBackground(colorDrawable);
                indicator.indicatorView.getLayoutParams().width = DensityUtil.dip2px(indicator.context, 18);
                indicator.indicatorView.getLayoutParams().height = (int) (indicator.context.getResources().getDimensionPixelOffset(R.dimen.public_text_size_module_h4) * indicator.scale);
            }

            indicator.indicatorView.post(new IndicatorMarginTask(this, newOffset));
        } catch (Exception e) {
            HomeLoggerUtils.error("TabIndicator", "updateIndicatorPosition: selectedTab.post error = ", e);
        }
    }

}
