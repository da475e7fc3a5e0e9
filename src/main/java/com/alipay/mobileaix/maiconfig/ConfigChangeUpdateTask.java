/*
 * Runs the deferred work that ConfigChangeMonitor schedules after a config change: it recomputes
 * the manager's config ids from the current scene settings, then calls
 * MobileAIXConfigServiceInner.update, so the update runs after configIds holds the new set.
 */
package com.alipay.mobileaix.maiconfig;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ConfigChangeUpdateTask implements Runnable {
    public final ConfigChangeMonitor monitor;
    
    public ConfigChangeUpdateTask(ConfigChangeMonitor monitor) {
        this.monitor = monitor;
    }
    
    @Override
    public void run() {
        LoggerFactory.getTraceLogger().info("MobileAixConfigChangeMonitor", "onConfigChangeUpdate");
        this.monitor.manager.refreshConfigIds();
        com.alipay.mobileaix.maiconfig.MobileAIXConfigServiceInner.getInstance().update();
    }
}
