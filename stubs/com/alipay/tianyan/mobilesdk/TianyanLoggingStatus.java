package com.alipay.tianyan.mobilesdk;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the monitoring SDK's status holder (its delivered switches and the app's foreground state). The
 * switches are read from the app's ConfigService; without a value the caller's default applies.
 */
public class TianyanLoggingStatus {
    public static String getConfigValueByKey(String key, String defValue) {
        try {
            ConfigService config = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(ConfigService.class.getName());
            String value = config == null ? null : config.getConfig(key);
            return value == null ? defValue : value;
        } catch (Throwable t) {
            return defValue;
        }
    }

    public static boolean isMonitorBackground() {
        return FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).isInBackground();
    }
}
