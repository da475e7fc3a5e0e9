/*
 * A Runnable that sends the home page's pause report. It asks the view to report exposure, gathers
 * the view's SPM extra infos, adds the last pause cost and reports the pause to the tracker.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PausePageReporter implements Runnable {
    final HomeWidgetGroup group;

    public PausePageReporter(HomeWidgetGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        try {
            if (group.homeLayout != null) {
                group.homeLayout.homePageOnExpose();
            }
            // Without a view an empty map is used, so the pause cost is still sent.
            Map extInfos;
            if (group.homeLayout != null) {
                extInfos = group.homeLayout.getSpmExtInfos();
            } else {
                extInfos = new HashMap<>();
            }
            // The cost goes in as a string; for example, 12 becomes "12".
            extInfos.put("homePagePauseCost", group.mOnPauseCost + "");
            SpmTracker.onPagePause(group, "a14.b62", "ALIPAYHOME", extInfos, null);
        } catch (Exception e) {
            HomeLoggerUtils.error(HomeWidgetGroup.TAG, e);
        }
    }
}
