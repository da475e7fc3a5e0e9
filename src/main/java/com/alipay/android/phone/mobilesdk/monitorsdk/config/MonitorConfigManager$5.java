/*
 * Handles a combined init event by passing both halves through the normal change paths. It calls
 * onRateRuleChanged first and onRuleChanged second, each posting its own follow-up task ($2, then
 * $3). That queues the rate switch ahead of the rule check.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
public class MonitorConfigManager$5 implements Runnable {
    final String from;
    final boolean rateRule;
    final String ruleConfig;
    final MonitorConfigManager manager;

    public MonitorConfigManager$5(MonitorConfigManager manager, String from, boolean rateRule, String ruleConfig) {
        this.manager = manager;
        this.from = from;
        this.rateRule = rateRule;
        this.ruleConfig = ruleConfig;
    }

    @Override
    public void run() {
        MonitorSDKLogUtils.info(from+" onConfigInit rateRule: "+rateRule+", ruleConfig:"+ruleConfig);
        manager.onRateRuleChanged(from,rateRule);
        manager.onRuleChanged(from,ruleConfig);
    }
}
