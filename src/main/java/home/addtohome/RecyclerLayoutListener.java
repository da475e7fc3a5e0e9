/*
 * Layout-change listener that logs under the mRecyclerView label and calls
 * MantleGuideLayout._access$300 once targetAppIndex is non-negative and the views from access$100
 * and access$200 both have a positive measured width.
 */
package home.addtohome;

import android.view.View;

import com.alipay.android.phone.home.addtohome.guide.MantleGuideLayout;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class RecyclerLayoutListener implements View.OnLayoutChangeListener {
    public final MantleGuideLayout layout;

    public RecyclerLayoutListener(MantleGuideLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        HomeLoggerUtils.debug(MantleGuideLayout.access$000(), "onLayoutChange:mRecyclerView:" + layout.targetAppIndex);
        // The guide-hand listener runs the same test, so whichever view finishes layout last
        // triggers the call. It can fire on every pass that meets the condition.
        if (layout.targetAppIndex >= 0 && MantleGuideLayout.access$100(layout).getMeasuredWidth() > 0 && MantleGuideLayout.access$200(layout).getMeasuredWidth() > 0) {
            MantleGuideLayout._access$300(layout);
        }
    }
}
