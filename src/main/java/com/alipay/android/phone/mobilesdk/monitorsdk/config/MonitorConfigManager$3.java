/*
 * Skips a rule-config update when it equals the cached string, so an unchanged config is not
 * parsed again. Any other string is passed to onRuleConfigChange, which posts the parse task ($4).
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
public class MonitorConfigManager$3 implements Runnable {
    final String ruleConfig;
    final String from;
    final MonitorConfigManager manager;

    public MonitorConfigManager$3(MonitorConfigManager manager, String ruleConfig, String from) {
        this.manager = manager;
        this.ruleConfig = ruleConfig;
        this.from = from;
    }

    @Override
    public void run() {
        // An empty cache never matches, so after an empty cache even an empty incoming string is
        // applied.
        if (!TextUtils.isEmpty(manager.cacheRuleConfig) && TextUtils.equals(ruleConfig, manager.cacheRuleConfig)) {
            MonitorSDKLogUtils.info(from+" onRuleChanged 配置未发生变更，无需刷新缓存");
            return;
        }
        //生效配置节点配置
        manager.onRuleConfigChange("onRuleChanged",ruleConfig);
    }
}
