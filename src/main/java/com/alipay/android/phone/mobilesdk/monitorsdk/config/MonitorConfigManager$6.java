/*
 * Hands a new degrade config to the shared MonitorDegradeBean. getDegrade reads its coefficient,
 * and getReportRate uses that to scale sampling rates. Any throwable is logged and reported
 * through innerFail instead of leaving the handler task.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorSdkManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
public class MonitorConfigManager$6 implements Runnable {
    final String config;
    final String from;
    final MonitorConfigManager manager;

    public MonitorConfigManager$6(MonitorConfigManager manager, String from, String config) {
        this.manager = manager;
        this.config = config;
        this.from = from;
    }

    @Override
    public void run() {
        try {
            MonitorSDKLogUtils.info("onDegradeConfigChange from:"+from+",config:"+config);
            manager.monitorDegradeBean.updateConfig(config);

        } catch (Throwable e) {
            MonitorSDKLogUtils.error("onDegradeConfigChange error "+from+" config:"+config, e);
            MonitorSdkManager.innerFail("onDegradeConfigChange",e.getMessage(), "1", null, null, e);
        }
    }
}
