/*
 * Runs after a scan launch through the sensitive scene manager, carrying the view, model, report
 * flag and click time from jumpToScanCode. When a view is present it schedules a
 * ScanReportRunnable that reads those fields from this object. It always logs the home-to-scan
 * event.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.content.Context;

import com.alipay.android.phone.home.util.HomeLogAgentUtil;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ScanClickRunnable implements Runnable {
    public final KingKongView kingKongView;
    public final KingKongModel model;
    /**
     * Holds the scan report rollback flag from jumpToScanCode. When true, the report is made
     * through this runnable instead of by ClickReportRunnable.
     */
    public final boolean reportEnabled;
    public final long clickTime;

    public ScanClickRunnable(KingKongView kingKongView, KingKongModel model, boolean reportEnabled, long clickTime) {
        this.kingKongView = kingKongView;
        this.model = model;
        this.reportEnabled = reportEnabled;
        this.clickTime = clickTime;
    }

    @Override
    public void run(){
        //scan click report
        if (kingKongView != null) {
            String appId = model.getAppId();
            Context context = kingKongView.getContext();
            HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, new ScanReportRunnable(this));
        }

        HomeLogAgentUtil.HOME_TO_SAOYISAO(true);

    }
}
