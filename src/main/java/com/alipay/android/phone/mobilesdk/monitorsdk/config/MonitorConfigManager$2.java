/*
 * Applies the global rate-rule switch. True sets defaultFailRate to IGNORE_RATE, which makes
 * ignoreRate() true, so getReportRate skips sampling for every code. False restores -3, the
 * FAIL_RATE value.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
public class MonitorConfigManager$2 implements Runnable{
    final String from;
    final boolean rateRule;
    final MonitorConfigManager manager;

    public MonitorConfigManager$2(MonitorConfigManager manager, String from, boolean rateRule) {
        this.manager = manager;
        this.from = from;
        this.rateRule = rateRule;
    }

    @Override
    public void run() {
        MonitorSDKLogUtils.info(from+" onRateRuleChanged rateRule: "+rateRule);
        MonitorConfigManager.defaultFailRate = rateRule ? MonitorConfigManager.IGNORE_RATE : -3;
    }
}
