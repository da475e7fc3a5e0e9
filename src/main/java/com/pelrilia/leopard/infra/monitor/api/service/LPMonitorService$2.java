/*
 * Callback for the watchdog run that LPMonitorService starts; on timeout it only writes the
 * business type to the debug log, leaving the extra log map and the service untouched.
 */
package com.pelrilia.leopard.infra.monitor.api.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.watchdog.WatchdogRunnable;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPMonitorService$2 implements WatchdogRunnable.Callback {

    final LPMonitorService monitorService;

    public LPMonitorService$2(LPMonitorService monitorService) {
        this.monitorService = monitorService;
    }

    @Override
    public void onTimeout(String bizType, Map<String, String> extraLog) {
        LogCatLog.d("LP_LPMonitorService", "Timeout occurred for bizType: " + bizType);
    }
}
