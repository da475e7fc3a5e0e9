/*
 * Reports a click on the given view with an empty parameter map and then marks its ad corner
 * consumed. jumpToScanCode schedules it right after a scan click when the report optimization
 * rollback is off.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 * 扫码微件点击上报
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ClickReportRunnable implements Runnable {

    public final KingKongView kingKongView;

    public ClickReportRunnable(KingKongView kingKongView) {
        this.kingKongView = kingKongView;
    }

    @Override
    public void run(){
        // Any exception from either report is logged and dropped, so the scheduled task ends
        // quietly.
        try {
            if (kingKongView != null) {
                kingKongView.reportClick(new HashMap<String, String>());
                kingKongView.reportAdCornerConsumed();
            }
        } catch(Exception e){
            HomeLoggerUtils.error("KingKongJumpUtilTAG", e);
        }
    }
}
