/*
 * Performs the deferred scan click report using the fields of the ScanClickRunnable that scheduled
 * it. It is only scheduled when that runnable's view is non-null, and the view access here relies
 * on that.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ScanReportRunnable implements Runnable {

    public final ScanClickRunnable scanClickRunnable;

    public ScanReportRunnable(ScanClickRunnable scanClickRunnable) {
        this.scanClickRunnable = scanClickRunnable;
    }

    @Override
    public void run(){
        try {
            if (scanClickRunnable.reportEnabled) {
                Map<String, String> value = new HashMap<String, String>();
                // Sends the time the scan was pressed as the timestamp, so the report carries
                // press time rather than run time.
                value.put("timestamp",String.valueOf(scanClickRunnable.clickTime));
                scanClickRunnable.kingKongView.reportClick(value);
                scanClickRunnable.kingKongView.reportAdCornerConsumed();
            }
        } catch(Exception e){
            HomeLoggerUtils.error("KingKongJumpUtilTAG", e);
        }
    }
}
