package com.alipay.android.phone.businesscommon.advertisement.util;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.quinox.splash.loginguide.utils.CommonUtils;

/** Configs of the promotion space (ad) service. */
public class ConfigUtil {
    /** Whether ads run downgraded on this device (low-RAM devices). */
    public static class DowngradeConfig {
        private static final DowngradeConfig INSTANCE = new DowngradeConfig();
        private Boolean lowDevice;

        public static DowngradeConfig getInstance() {
            return INSTANCE;
        }

        public boolean isLowDevice() {
            if (lowDevice == null) {
                lowDevice = CommonUtils.isLowConfigDevice(AlipayApplication.getInstance().getApplicationContext());
            }
            return lowDevice;
        }
    }
}
