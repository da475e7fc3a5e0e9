/*
 * Tracks the app moving between background and foreground and records each move in the shared
 * monitor context. A background move sets the service's wentBackground flag; the next foreground
 * move clears it and reports a battery snapshot labelled warmStart.
 */
package com.pelrilia.leopard.infra.monitor.api.service;

import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.battery.BatterySnapshotCollector;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPMonitorService$1 implements ProcessFgBgWatcher.FgBgCallback {

    final LPMonitorService monitorService;

    public LPMonitorService$1(LPMonitorService monitorService) {
        this.monitorService = monitorService;
    }

    @Override
    public void onMoveToBackground(String topActivity) {
        LogCatLog.d("LP_LPMonitorService", "onMoveToBackground, topActivity:" + topActivity);
        this.monitorService.wentBackground = true;
        LPMonitorService.updateContextParam("HAD_WENT_BG", "true");
    }

    @Override
    public void onMoveToForeground(String topActivity) {
        LogCatLog.d("LP_LPMonitorService", "onMoveToForeground, topActivity:" + topActivity);
        LPMonitorService.updateContextParam("HAD_WENT_FG", "true");
        // Only a foreground move that follows a background move counts as a warm start, so a
        // foreground callback with no preceding background one reports no battery snapshot.
        if (this.monitorService.wentBackground) {
            this.monitorService.wentBackground = false;
            BatterySnapshotCollector batterySnapshotCollector = BatterySnapshotCollector.INSTANCE;
            batterySnapshotCollector.reportBattery("warmStart", batterySnapshotCollector.currentCapacity());
        }
    }
}
